/*
 * Binds the views of a fragment's layout to that fragment's fields and later clears them. The
 * constructor looks up 55 views by id in the given root view and writes each into a field of the
 * target; unbind() nulls the same 55 fields and drops the target, and may be called only once. The
 * views cover editable age, height and weight inputs with their labels, several lists, tab and
 * report areas, groups of labels, and four line charts from the MPAndroidChart library. The
 * target's fields are assigned directly, so they must be visible within this package.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telmenix.bigfish.R;

public class FilesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); a null value means the bindings are
   * already cleared.
   */
  private FilesFragment target;

  /**
   * Must be given a view whose subtree already contains every id below, so it belongs after the
   * fragment's layout is inflated. The first id that is missing or of the wrong class stops
   * construction with an exception naming that field.
   */
  public FilesFragment_ViewBinding(FilesFragment target, View source) {
    this.target = target;

    // The quoted text is only used in the error message; the id and the class decide which view is
    // found and how it is cast.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.llFinish1 = Utils.findRequiredViewAsType(source, R.id.ll_finish_1, "field 'llFinish1'", LinearLayout.class);
    target.llFinish2 = Utils.findRequiredViewAsType(source, R.id.ll_finish_2, "field 'llFinish2'", LinearLayout.class);
    target.llGoEdit = Utils.findRequiredViewAsType(source, R.id.ll_go_edit, "field 'llGoEdit'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The age, height and weight inputs are bound as EditText next to TextView fields of similar
    // names, so the layout must keep these ids on editable views or the cast fails.
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    // rvFirst and rvSecond use the same id names as in other layouts; the ids come from the shared
    // R class, and the lookup happens only under source, so other layouts do not interfere.
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.tvGo1 = Utils.findRequiredViewAsType(source, R.id.tv_go_1, "field 'tvGo1'", TextView.class);
    target.llBasic = Utils.findRequiredViewAsType(source, R.id.ll_basic, "field 'llBasic'", LinearLayout.class);
    target.llFiles = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'llFiles'", LinearLayout.class);
    target.llReports = Utils.findRequiredViewAsType(source, R.id.ll_reports, "field 'llReports'", LinearLayout.class);
    target.rvReports = Utils.findRequiredViewAsType(source, R.id.rv_reports, "field 'rvReports'", RecyclerView.class);
    target.llReportsMore = Utils.findRequiredViewAsType(source, R.id.ll_reports_more, "field 'llReportsMore'", LinearLayout.class);
    target.tvReportsNoMore = Utils.findRequiredViewAsType(source, R.id.tv_reports_no_more, "field 'tvReportsNoMore'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.llReportsNoData = Utils.findRequiredViewAsType(source, R.id.ll_reports_no_data, "field 'llReportsNoData'", LinearLayout.class);
    target.tvNoDataGo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_go, "field 'tvNoDataGo'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    // The numbered label groups (tvDk1 to tvDk4, tvToday1 to tvToday4, and the shorter P, S, W and
    // rate groups) are bound one field per id; adding a label to a group needs a new id, a new
    // field and a matching null in unbind().
    target.tvDk1 = Utils.findRequiredViewAsType(source, R.id.tv_dk_1, "field 'tvDk1'", TextView.class);
    target.tvDk2 = Utils.findRequiredViewAsType(source, R.id.tv_dk_2, "field 'tvDk2'", TextView.class);
    target.tvDk3 = Utils.findRequiredViewAsType(source, R.id.tv_dk_3, "field 'tvDk3'", TextView.class);
    target.tvDk4 = Utils.findRequiredViewAsType(source, R.id.tv_dk_4, "field 'tvDk4'", TextView.class);
    target.tvToday1 = Utils.findRequiredViewAsType(source, R.id.tv_today_1, "field 'tvToday1'", TextView.class);
    target.tvToday2 = Utils.findRequiredViewAsType(source, R.id.tv_today_2, "field 'tvToday2'", TextView.class);
    target.tvToday3 = Utils.findRequiredViewAsType(source, R.id.tv_today_3, "field 'tvToday3'", TextView.class);
    target.tvToday4 = Utils.findRequiredViewAsType(source, R.id.tv_today_4, "field 'tvToday4'", TextView.class);
    target.tvP1 = Utils.findRequiredViewAsType(source, R.id.tv_p_1, "field 'tvP1'", TextView.class);
    target.tvP2 = Utils.findRequiredViewAsType(source, R.id.tv_p_2, "field 'tvP2'", TextView.class);
    target.tvS1 = Utils.findRequiredViewAsType(source, R.id.tv_s_1, "field 'tvS1'", TextView.class);
    target.tvS2 = Utils.findRequiredViewAsType(source, R.id.tv_s_2, "field 'tvS2'", TextView.class);
    target.tvW1 = Utils.findRequiredViewAsType(source, R.id.tv_w_1, "field 'tvW1'", TextView.class);
    target.tvRate1 = Utils.findRequiredViewAsType(source, R.id.tv_rate_1, "field 'tvRate1'", TextView.class);
    // Charts are bound from 4 down to 1; each lookup stands alone, so this order has no effect
    // beyond which missing chart is reported first.
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart_4, "field 'chart4'", LineChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart_3, "field 'chart3'", LineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart_2, "field 'chart2'", LineChart.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'chart1'", LineChart.class);
    target.ivDK = Utils.findRequiredViewAsType(source, R.id.iv_dk, "field 'ivDK'", ImageView.class);
    // Last lookup; if it succeeds, all 55 fields on the target are non-null.
    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilesFragment target = this.target;
    // Guards against a second call: after the first, this.target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call is caught by the check above.
    this.target = null;

    // Resets the same 55 fields the constructor set, so the fragment no longer points at views
    // from this layout; any code in the fragment that reads these fields after unbind() will see
    // null.
    target.iv = null;
    target.tv = null;
    target.tv1 = null;
    target.llFinish1 = null;
    target.llFinish2 = null;
    target.llGoEdit = null;
    target.rv = null;
    target.iv2 = null;
    target.tvModify = null;
    target.tvSave = null;
    target.llSex = null;
    target.tvSex = null;
    target.tvAge = null;
    target.etAge = null;
    target.tvHeight = null;
    target.etHeight = null;
    target.tvWeight = null;
    target.etWeight = null;
    target.rvFirst = null;
    target.tvGo = null;
    target.rvSecond = null;
    target.tvGo1 = null;
    target.llBasic = null;
    target.llFiles = null;
    target.llReports = null;
    target.rvReports = null;
    target.llReportsMore = null;
    target.tvReportsNoMore = null;
    target.llTab = null;
    target.ll1 = null;
    target.ll2 = null;
    target.llReportsNoData = null;
    target.tvNoDataGo = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvDk1 = null;
    target.tvDk2 = null;
    target.tvDk3 = null;
    target.tvDk4 = null;
    target.tvToday1 = null;
    target.tvToday2 = null;
    target.tvToday3 = null;
    target.tvToday4 = null;
    target.tvP1 = null;
    target.tvP2 = null;
    target.tvS1 = null;
    target.tvS2 = null;
    target.tvW1 = null;
    target.tvRate1 = null;
    target.chart4 = null;
    target.chart3 = null;
    target.chart2 = null;
    target.chart1 = null;
    target.ivDK = null;
    target.llFloat = null;
  }
}
