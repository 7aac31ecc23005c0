package com.telmenix.bigfish.widget.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide loading helpers. The model may be a url String, a resource id or a Drawable; radii are dp.
 */
public class GlideUtils {

    public void displayImage(Context context, Object model, ImageView iv) {
        Glide.with(context).load(model).into(iv);
    }

    public void displayCircleImage(Context context, Object model, ImageView iv) {
        Glide.with(context).load(model).transform(new CircleCrop()).into(iv);
    }

    /**
     * Centre-cropped, all four corners rounded.
     */
    public void displayRoundImage(Object model, ImageView iv, int radiusDp) {
        Glide.with(iv).load(model)
                .transform(new CenterCrop(), new RoundedCorners(px(iv, radiusDp)))
                .into(iv);
    }

    /**
     * Centre-cropped with only the top corners rounded, for a cover sitting on top of a card.
     */
    public void displayVerticalRoundImage(Object model, ImageView iv, int radiusDp) {
        float r = px(iv, radiusDp);
        Glide.with(iv).load(model)
                .transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0))
                .into(iv);
    }

    /**
     * The whole goods picture is kept (fit, not cropped), with rounded corners.
     */
    public void displayGoodsRoundImage(Object model, ImageView iv, int radiusDp) {
        Glide.with(iv).load(model)
                .transform(new FitCenter(), new RoundedCorners(px(iv, radiusDp)))
                .into(iv);
    }

    /**
     * Like displayRoundImage without the fade, since the player bar is redrawn often.
     */
    public void displayPlayerRoundImage(Object model, ImageView iv, int radiusDp) {
        Glide.with(iv).load(model)
                .transform(new CenterCrop(), new RoundedCorners(px(iv, radiusDp)))
                .dontAnimate()
                .into(iv);
    }

    private static int px(ImageView iv, int dp) {
        return DisplayUtils.dip2px(iv.getContext(), dp);
    }
}
