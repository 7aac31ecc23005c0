package com.telmenix.bigfish.staple.tongue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class TongueHealthAnalysisActivity_ViewBinding extends SuperActivity_ViewBinding {
  private TongueHealthAnalysisActivity target;

  public TongueHealthAnalysisActivity_ViewBinding(TongueHealthAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongueHealthAnalysisActivity_ViewBinding(TongueHealthAnalysisActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.tvNoData1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_1, "field 'tvNoData1'", TextView.class);
    target.llHasData1 = Utils.findRequiredViewAsType(source, R.id.ll_has_data_1, "field 'llHasData1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.llJieqi = Utils.findRequiredViewAsType(source, R.id.ll_jieqi, "field 'llJieqi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TongueHealthAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv2 = null;
    target.tvNoData1 = null;
    target.llHasData1 = null;
    target.tv1 = null;
    target.iv = null;
    target.tv5 = null;
    target.tv2 = null;
    target.rv3 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.chart = null;
    target.sv = null;
    target.ll2 = null;
    target.llJieqi = null;

    super.unbind();
  }
}
