// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), not served here: only the members this app calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine photo URLs (loaded with Glide): one photo as a large square, more in a grid of
 * three columns. Collapsed, only the first six are shown and the last shown one carries a "+N"
 * mark; tapping it asks the delegate to expand, tapping any other photo reports that photo.
 */
public class BGANinePhotoLayout extends ViewGroup implements View.OnClickListener {

    /** Told which photo was tapped, or that the collapsed layout was asked to show all. */
    public interface Delegate {

        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private static final int MAX_COUNT = 9;
    private static final int COLLAPSED_COUNT = 6;

    private ArrayList<String> photos = new ArrayList<>();
    private boolean isExpand = true;
    private Delegate delegate;
    private final int gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gap = (int) (4 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setData(ArrayList<String> photos) {
        this.photos = photos;
        refresh();
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private int visibleCount() {
        return Math.min(photos.size(), isExpand ? MAX_COUNT : COLLAPSED_COUNT);
    }

    /** Photos left out while collapsed. */
    private int hiddenCount() {
        return isExpand ? 0 : Math.min(photos.size(), MAX_COUNT) - visibleCount();
    }

    /** Keeps one ImageView per shown photo and loads the URLs into them. */
    private void refresh() {
        int count = visibleCount();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            addView(iv);
        }
        for (int i = 0; i < count; i++) {
            Glide.with(this).load(photos.get(i)).into((ImageView) getChildAt(i));
        }
        requestLayout();
        invalidate();
    }

    private int itemSize(int width) {
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = getChildCount();
        int item = itemSize(width - getPaddingLeft() - getPaddingRight());
        int rows = (count + 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(item, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * item + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int item = itemSize(getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % 3) * (item + gap);
            int top = getPaddingTop() + (i / 3) * (item + gap);
            getChildAt(i).layout(left, top, left + item, top + item);
        }
    }

    /** Dims the last shown photo and writes how many are hidden on it. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int hidden = hiddenCount();
        if (hidden <= 0 || getChildCount() == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom(), paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = (last.getTop() + last.getBottom()) / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText("+" + hidden, (last.getLeft() + last.getRight()) / 2f, y, paint);
    }

    @Override
    public void onClick(View view) {
        if (delegate == null) {
            return;
        }
        int position = indexOfChild(view);
        if (hiddenCount() > 0 && position == getChildCount() - 1) {
            delegate.onClickExpand(this, view, position, photos.get(position), photos);
        } else {
            delegate.onClickNinePhotoItem(this, view, position, photos.get(position), photos);
        }
    }
}
