/*
 * Adapter for a banner of teacher cards: each page inflates banner_teacher and shows the teacher's
 * image with corner radius 4, then the name and introduction.
 */
package com.telmenix.bigfish.staple.fragment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ConsultResp;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<ConsultResp.TeachersDTO, ImageTitleHolder> {
    public ImageTitleAdapter(List<ConsultResp.TeachersDTO> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the banner itself attaches the page view.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_teacher, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, ConsultResp.TeachersDTO data, int position, int size) {
        GlideUtils glideUtils  = new GlideUtils();
        glideUtils.displayRoundImage(data.getImage(),holder.imageView,4);
        // The name and introduce strings go straight to the two TextViews with no null or empty
        // check.
        holder.title.setText(data.getName());
        holder.des.setText(data.getIntroduce());
    }
}
