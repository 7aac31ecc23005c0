/*
 * Fills the detail rows of the contribution list, which are type 2 ContributionDetailTempBean
 * items, using the item_contribution_detail layout. Each row shows a memo, a time and a coin
 * amount whose sign and color depend on the record's type. ViewHolder looks up the three TextViews
 * once per inflated view, and onBindViewHolder fills them again each time a row is bound.
 */
package com.telmenix.bigfish.staple.mine.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ContributionDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class ContributionDetailBinder extends ItemViewBinder<ContributionDetailTempBean, ContributionDetailBinder.ViewHolder> {

    private static final String TAG = "ContributionDetailBinder";


    @NonNull
    @Override
    protected ContributionDetailBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_contribution_detail, viewGroup, false);
        return new ContributionDetailBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContributionDetailBinder.ViewHolder viewHolder, @NonNull ContributionDetailTempBean contributionDetailBean) {
        Context c = viewHolder.itemView.getContext();
        ContributionDetailBean.ListDTO bean = contributionDetailBean.getuListDTO();
        // A row with no ListDTO leaves the views as they are, so a recycled holder keeps its
        // earlier text.
        if(bean!=null){
            viewHolder.tvEvent.setText(bean.getMemo());
            // Type 1 counts as a gain and shows red with "+", so coin 50 gives "+50". Any other
            // type shows green with "-", so coin 50 gives "-50". Only the type decides the sign;
            // the coin value is appended unchanged.
            if (1 == bean.getType()) {
                viewHolder.tvNum.setTextColor(Color.parseColor("#E92A39"));
                viewHolder.tvNum.setText("+" + bean.getCoin());

            } else {
                viewHolder.tvNum.setTextColor(Color.parseColor("#6CBD7A"));
                viewHolder.tvNum.setText("-" + bean.getCoin());
            }
            viewHolder.tvTime.setText(bean.getAdd_time());
        }
    }

    /**
     * Keeps the three TextView references so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEvent,tvTime,tvNum;
        ViewHolder(View itemView) {
            super(itemView);
            tvEvent = itemView.findViewById(R.id.tv_event);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

}
