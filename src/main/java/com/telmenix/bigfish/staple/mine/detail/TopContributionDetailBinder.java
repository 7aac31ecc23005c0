package com.telmenix.bigfish.staple.mine.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmenix.bigfish.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Fills the single summary row at the top of the contribution list using the
 * binder_top_contribution_detail layout. The row's integral text, which the activity set from the
 * total coin value of the first page, goes into one TextView. The activity's class linker sends
 * only type 1 rows here, so uListDTO is never read.
 */
public class TopContributionDetailBinder extends ItemViewBinder<ContributionDetailTempBean, TopContributionDetailBinder.ViewHolder> {

    private static final String TAG = "TopContributionDetailBinder";


    @NonNull
    @Override
    protected TopContributionDetailBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.binder_top_contribution_detail, viewGroup, false);
        return new TopContributionDetailBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopContributionDetailBinder.ViewHolder viewHolder, @NonNull ContributionDetailTempBean topContributionDetailBean) {
        Context c = viewHolder.itemView.getContext();
        // integral is already a String, so this binder does no number formatting.
        viewHolder.tvContribution.setText(topContributionDetailBean.getIntegral());
    }

    /**
     * Keeps the one TextView reference so binding needs no view lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContribution;
        ViewHolder(View itemView) {
            super(itemView);
            tvContribution = itemView.findViewById(R.id.tv_contribution);
        }
    }

}
