/*
 * Builds a bottom sheet in code with gallery, camera and video rows plus a cancel row, and reports
 * which row was tapped. newInstance stores a "type" string in the arguments, and onCreateDialog
 * reads it to decide whether the video row shows. onCreateDialog also binds the rows and docks the
 * window full width at the bottom. onClick maps the tapped row's id to a TYPE_ constant,
 * dismisses, then calls the listener given to setListener. The listener is held only in a field,
 * not in the arguments, so an instance rebuilt from saved state has none until setListener is
 * called again.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.dialog.base.BaseDialogFragment;
import com.telmenix.bigfish.staple.listener.IGCameraListener;

/**
 * Bottom sheet to pick a picture source. A row tap reports TYPE_GALLERY, TYPE_CAMERA or TYPE_VIDEO
 * to the listener and closes the sheet. The video row shows only when newInstance gets "1".
 */
public class GalleryCameraDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * These values go to onConfirm; onClick reserves 0 to mean that no known row was tapped.
     */
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_CAMERA = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Set by the bind call in onCreateDialog; buildView gives each row the id of the same name.
     */
    LinearLayout llGallery;
    LinearLayout llCamera;
    LinearLayout llVideo;

    private IGCameraListener mListener;

    /**
     * Only "1" shows the video row; any other value, including null, hides it.
     */
    public static GalleryCameraDialog newInstance(String type) {
        GalleryCameraDialog dialog = new GalleryCameraDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(IGCameraListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = buildView(requireActivity());
        dialog.setContentView(view);
        // These fields are null until this bind, so the listeners below must be set after it.
        ButterKnife.bind(this, view);
        llGallery.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        // A dialog made with the plain constructor has no arguments; type is then null and the
        // video row is hidden.
        String type = getArguments() == null ? null : getArguments().getString("type");
        llVideo.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);

        // BOTTOM gravity with MATCH_PARENT width docks the sheet along the bottom edge of the
        // screen, and the transparent window that the base class sets in onStart lets the rounded
        // top corners show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // type stays 0 when the id matches none of the three rows; the sheet still closes, but the
        // listener is not called.
        int type = 0;
        if (v.getId() == R.id.ll_gallery) {
            type = TYPE_GALLERY;
        } else if (v.getId() == R.id.ll_camera) {
            type = TYPE_CAMERA;
        } else if (v.getId() == R.id.ll_video) {
            type = TYPE_VIDEO;
        }
        // Dismissing before the callback means the sheet closes even when no listener is set or
        // the row is unknown.
        dismiss();
        if (type != 0 && mListener != null) {
            mListener.onConfirm(type);
        }
    }

    /**
     * Three option rows plus a cancel row on a white sheet with rounded top corners.
     */
    private View buildView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only the top corners are rounded; at density 3 each radius is 36 px.
        bg.setCornerRadii(new float[]{12 * dp, 12 * dp, 12 * dp, 12 * dp, 0, 0, 0, 0});
        root.setBackground(bg);
        root.addView(row(context, R.id.ll_gallery, "从相册选择", dp));
        root.addView(row(context, R.id.ll_camera, "拍照", dp));
        root.addView(row(context, R.id.ll_video, "拍摄视频", dp));
        View gap = new View(context);
        gap.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * dp)));
        // NO_ID keeps the cancel row out of onClick's id checks; its own listener only dismisses,
        // so no callback fires.
        LinearLayout cancel = row(context, View.NO_ID, "取消", dp);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        return root;
    }

    private LinearLayout row(Context context, int id, String text, float dp) {
        LinearLayout row = new LinearLayout(context);
        row.setId(id);
        row.setGravity(Gravity.CENTER);
        // Each row is 52 dp high, for example 156 px at density 3.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * dp)));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#222222"));
        row.addView(tv);
        return row;
    }
}
