/*
 * Looks up each view this fragment uses in an inflated layout and stores it straight into the
 * fragment's fields, then clears those same fields on request. The constructor runs first, with
 * the root view of the layout, and writes 38 fields on the target: a banner area, a menu list,
 * four alike sections, a fifth, shorter section, and four video images. unbind() must be called at
 * most once afterwards; it sets the same 38 fields back to null. Because this class assigns the
 * fields directly from the same package, none of them can be private in CourseFragment.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;
import com.youth.banner.Banner;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() runs; null afterwards, which is how a second unbind() call
   * is detected.
   */
  private CourseFragment target;

  /**
   * source must be a view whose subtree contains every listed id, so this should run only after
   * the layout is inflated. Any missing id stops construction with an exception, and fields set
   * before that point stay set.
   */
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not found or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.tvFirstAll = Utils.findRequiredViewAsType(source, R.id.tv_first_all, "field 'tvFirstAll'", TextView.class);
    // Bound as LinearLayout whatever its prefix suggests, so the layout element with this id must
    // be a LinearLayout (or subclass) or the cast fails at bind time; the same holds for
    // rlSecondTop, rlThirdTop and rlFourTop.
    target.rlFirstTop = Utils.findRequiredViewAsType(source, R.id.rl_first_top, "field 'rlFirstTop'", LinearLayout.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.tvFirstMore = Utils.findRequiredViewAsType(source, R.id.tv_first_more, "field 'tvFirstMore'", TextView.class);
    target.tvFirstNoMore = Utils.findRequiredViewAsType(source, R.id.tv_first_no_more, "field 'tvFirstNoMore'", TextView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.tvSecondAll = Utils.findRequiredViewAsType(source, R.id.tv_second_all, "field 'tvSecondAll'", TextView.class);
    target.rlSecondTop = Utils.findRequiredViewAsType(source, R.id.rl_second_top, "field 'rlSecondTop'", LinearLayout.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.tvSecondMore = Utils.findRequiredViewAsType(source, R.id.tv_second_more, "field 'tvSecondMore'", TextView.class);
    target.tvSecondNoMore = Utils.findRequiredViewAsType(source, R.id.tv_second_no_more, "field 'tvSecondNoMore'", TextView.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.tvThirdAll = Utils.findRequiredViewAsType(source, R.id.tv_third_all, "field 'tvThirdAll'", TextView.class);
    target.rlThirdTop = Utils.findRequiredViewAsType(source, R.id.rl_third_top, "field 'rlThirdTop'", LinearLayout.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rv_third, "field 'rvThird'", RecyclerView.class);
    target.tvThirdMore = Utils.findRequiredViewAsType(source, R.id.tv_third_more, "field 'tvThirdMore'", TextView.class);
    target.tvThirdNoMore = Utils.findRequiredViewAsType(source, R.id.tv_third_no_more, "field 'tvThirdNoMore'", TextView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.tvFourAll = Utils.findRequiredViewAsType(source, R.id.tv_four_all, "field 'tvFourAll'", TextView.class);
    target.rlFourTop = Utils.findRequiredViewAsType(source, R.id.rl_four_top, "field 'rlFourTop'", LinearLayout.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.rvFour = Utils.findRequiredViewAsType(source, R.id.rv_four, "field 'rvFour'", RecyclerView.class);
    target.tvFourMore = Utils.findRequiredViewAsType(source, R.id.tv_four_more, "field 'tvFourMore'", TextView.class);
    target.tvFourNoMore = Utils.findRequiredViewAsType(source, R.id.tv_four_no_more, "field 'tvFourNoMore'", TextView.class);
    // The fifth section binds only a container, an "all" label and a list; unlike sections one to
    // four it has no top row, image, more/no-more labels or video image.
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    target.tvFiveAll = Utils.findRequiredViewAsType(source, R.id.tv_five_all, "field 'tvFiveAll'", TextView.class);
    target.rvFive = Utils.findRequiredViewAsType(source, R.id.rv_five, "field 'rvFive'", RecyclerView.class);
    // The four video images are bound after all sections; each lookup is independent, so order
    // only matters for which error appears first.
    target.ivFirstVideo = Utils.findRequiredViewAsType(source, R.id.iv_first_video, "field 'ivFirstVideo'", ImageView.class);
    target.ivSecondVideo = Utils.findRequiredViewAsType(source, R.id.iv_second_video, "field 'ivSecondVideo'", ImageView.class);
    target.ivThirdVideo = Utils.findRequiredViewAsType(source, R.id.iv_third_video, "field 'ivThirdVideo'", ImageView.class);
    target.ivFourVideo = Utils.findRequiredViewAsType(source, R.id.iv_four_video, "field 'ivFourVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second call throws instead of silently doing nothing, because this.target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() call fails the check above.
    this.target = null;

    // Each field set in the constructor must be nulled here as well; adding a view binding means
    // adding a line in both places, or the fragment keeps a reference to the old view.
    target.llBanner = null;
    target.banner = null;
    target.rvMenu = null;
    target.llFirst = null;
    target.tvFirstAll = null;
    target.rlFirstTop = null;
    target.ivFirst = null;
    target.rvFirst = null;
    target.tvFirstMore = null;
    target.tvFirstNoMore = null;
    target.llSecond = null;
    target.tvSecondAll = null;
    target.rlSecondTop = null;
    target.ivSecond = null;
    target.rvSecond = null;
    target.tvSecondMore = null;
    target.tvSecondNoMore = null;
    target.llThird = null;
    target.tvThirdAll = null;
    target.rlThirdTop = null;
    target.ivThird = null;
    target.rvThird = null;
    target.tvThirdMore = null;
    target.tvThirdNoMore = null;
    target.llFour = null;
    target.tvFourAll = null;
    target.rlFourTop = null;
    target.ivFour = null;
    target.rvFour = null;
    target.tvFourMore = null;
    target.tvFourNoMore = null;
    target.llFive = null;
    target.tvFiveAll = null;
    target.rvFive = null;
    target.ivFirstVideo = null;
    target.ivSecondVideo = null;
    target.ivThirdVideo = null;
    target.ivFourVideo = null;
  }
}
