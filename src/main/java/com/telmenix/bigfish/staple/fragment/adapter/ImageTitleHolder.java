/*
 * Holds the image and two text views of one item view, looked up once by id in the constructor so
 * the adapter that binds items can set them directly.
 */
package com.telmenix.bigfish.staple.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmenix.bigfish.R;

/**
 * View holder of one teacher banner page (banner_teacher): image, name and introduction.
 */
public class ImageTitleHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView title;
    public TextView des;

    /**
     * findViewById gives null for an id missing from the item view.
     */
    public ImageTitleHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.iv);
        title = view.findViewById(R.id.tv);
        des = view.findViewById(R.id.tv_des);
    }
}
