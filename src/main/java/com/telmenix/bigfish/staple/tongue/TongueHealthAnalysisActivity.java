/*
 * Shows a health analysis screen built from a JSON string passed in the intent extra
 * "tongueDetail". initEvent reads the extras, sets up the two string-list adapters, then calls
 * refreshView, which parses the string with fastjson into TResp and fills the text views, both
 * lists, an image, a line chart and a grid of names. The chart and grid are built only when an
 * entry in the probability list has a name equal to the response's jieqi string. After filling, a
 * message delayed by 100 ms scrolls the NestedScrollView according to the "type" extra. initRv and
 * initRv1 must run before refreshView, because refreshView calls setNewData on adapter and
 * adapter2.
 */
package com.telmenix.bigfish.staple.tongue;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.TResp;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.MyMarkerView;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class TongueHealthAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.tv_no_data_1)
    TextView tvNoData1;
    @BindView(R.id.ll_has_data_1)
    LinearLayout llHasData1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_jieqi)
    LinearLayout llJieqi;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private BaseQuickAdapter<String, BaseViewHolder> adapter2;
    private BaseQuickAdapter<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO, BaseViewHolder> adapter3;
    /**
     * Backing list for adapter; refreshView clears and refills this same object, so the adapter
     * and the field share one list.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mList2 = new ArrayList<>();
    /**
     * Index of the probability entry whose name matches jieqi, or -1 when none matches; reset to
     * -1 before each search.
     */
    private int position = -1;
    private String mMsg;
    private List<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO> mList3 = new ArrayList<>();
    private String mType;//2: scroll to ll2, 3: scroll to bottom
    /**
     * Posts back to the thread that created the activity; the delayed message lets the views
     * filled by refreshView be laid out before scrollPosition reads ll2.getTop().
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollPosition();
        }
    };

    @Override
    protected void initEvent() {
        // Both extras may be absent; a null message makes refreshView return early, and a null
        // type makes scrollPosition do nothing.
        mMsg = getIntent().getStringExtra("tongueDetail");
        mType = getIntent().getStringExtra("type");
        setBaseTitleContent("健康分析");
        // The adapters have to exist before refreshView runs, since it calls setNewData on them.
        initRv();
        initRv1();
        refreshView();
    }

    /**
     * Styles the chart, loads the points through setData, then configures the axes; only called
     * with a non-empty list.
     */
    private void initChart(List<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO> tempList) {
        chart.setBackgroundColor(Color.WHITE);

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        //自定义标签
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // force pinch zoom along both axis
        chart.setPinchZoom(true);

        setData(tempList);
        chart.animateX(1500);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Axis labels are drawn in white on the white chart background set above.
        xAxis.setTextColor(Color.parseColor("#ffffff"));

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();

        rightAxis.setEnabled(false);

        // 显示0线
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#999999"));

        // The left axis range is fixed at 0–50 whatever the data, and the four limit lines at 10,
        // 20, 30 and 40 split it into five equal bands.
        leftAxis.setAxisMaximum(50f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLimitLinesBehindData(true);

        leftAxis.setDrawGridLines(false);

        //设置限制线
        LimitLine ll = new LimitLine(10, "");
        ll.setLineWidth(1f);
        // With a space length of 0, the dash pattern leaves no gaps, so the line draws as
        // continuous.
        ll.enableDashedLine(10f, 0f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setTextSize(10f);
        ll.setLineColor(Color.parseColor("#E1DFDF"));
        LimitLine ll1 = new LimitLine(20, "");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 0f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setLineColor(Color.parseColor("#E1DFDF"));
        LimitLine ll2 = new LimitLine(30, "");
        ll2.setLineWidth(1f);
        ll2.enableDashedLine(10f, 0f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setLineColor(Color.parseColor("#E1DFDF"));
        LimitLine ll3 = new LimitLine(40, "");
        ll3.setLineWidth(1f);
        ll3.enableDashedLine(10f, 0f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll3.setTextSize(10f);
        ll3.setLineColor(Color.parseColor("#E1DFDF"));

        // add limit lines
        leftAxis.addLimitLine(ll);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll3);
        //设置图例
        Legend l = chart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }

    /**
     * Each probability becomes one point whose x is its list index, so [12, 30, 7] gives (0,12),
     * (1,30), (2,7). If the chart already holds a data set, its first set is reused and refreshed;
     * otherwise a new styled set is created.
     */
    private void setData(List<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO> tempList) {
        ArrayList<Entry> values = new ArrayList<>();//折线中原点
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            float val = tempList.get(i).getProbability();
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);

            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new LineDataSet(values, "");

            set1.setDrawIcons(false);
            set1.setDrawCircles(true);//点外环
            set1.setCircleHoleColor(Color.parseColor("#009667"));
            set1.setCircleRadius(2f);//点大小
            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);
            // green line, black points
            set1.setColor(Color.parseColor("#009667"));
            set1.setCircleColor(Color.BLACK);

            set1.setDrawValues(false);

            // set the filled area
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Fill is measured down to the left axis minimum, which initChart fixes at 0.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            set1.setFillColor(Color.BLACK);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Shown values are truncated toward zero as text, not rounded.
                    return getDataIntegerValue(value);
                }
            });

            // set data
            chart.setData(data);
        }
    }

    /**
     * Cuts the float's string form at the decimal point: 23.7 gives "23.7" and then "23", and -4.5
     * gives "-4".
     */
    private String getDataIntegerValue(final float values) {
        String temp = String.valueOf(values);
        if (temp.length() == 0)
            return  temp;
        int index = temp.indexOf(".");
        return temp.substring(0, index);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue_detail;
    }

    /**
     * The listener is registered in initChart, but selecting a point does nothing beyond what the
     * chart's marker view shows.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Single-column list in which each string fills R.id.tv of one row.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_t_h_1, mList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv, item);
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Same as initRv, but for rv2 with the item_t_h_2 row layout.
     */
    private void initRv1() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        adapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_t_h_2, mList2) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv, item);
            }
        };
        rv2.setAdapter(adapter2);
    }

    /**
     * The span count equals the list size, so every name sits in one row, and column i matches
     * chart point x = i. GridLayoutManager rejects a span count below 1; the only caller first
     * checks that the list is non-empty.
     */
    private void initRv3(List<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO> tempList) {
        rv3.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(),
                tempList.size()));
        adapter3 = new BaseQuickAdapter<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO, BaseViewHolder>(R.layout.item_t_h_3, tempList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO item) {
                helper.setText(R.id.tv, item.getName());
            }
        };
        rv3.setAdapter(adapter3);
    }

    /**
     * Does nothing when the activity is finishing or there is no message. A parse or rendering
     * exception is only logged, leaving whatever views were already set.
     */
    private void refreshView() {
        try {
            if (isFinishing() || TextUtils.isEmpty(mMsg)) {
                return;
            }
            refreshView(JSONObject.parseObject(mMsg, TResp.class));
        } catch (Exception e) {
            lg.d("TonguaHA", "e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Fills each section independently; a missing section keeps its layout defaults, except
     * section one, which shows its no-data text.
     */
    private void refreshView(TResp temp) {
        if (temp != null) {
            String jq = temp.getJieqi();
            if (!TextUtils.isEmpty(jq)) {
                llJieqi.setVisibility(View.VISIBLE);
                tv1.setText("当前节气：" + temp.getJieqi());
            } else {
                // INVISIBLE keeps the row's space in the layout, unlike GONE.
                llJieqi.setVisibility(View.INVISIBLE);
            }
            // Only the first treatment plan in the list is used.
            if (temp.getContent() != null && temp.getContent().getTreatPlanJson() != null && temp.getContent().getTreatPlanJson().size() >= 1) {
                TResp.ContentDTO.TreatPlanJsonDTO treatPlanJsonDTO = temp.getContent().getTreatPlanJson().get(0);
                if (treatPlanJsonDTO.getMain_performance() != null && treatPlanJsonDTO.getMain_performance().size() > 0) {
                    tvNoData1.setVisibility(View.GONE);
                    llHasData1.setVisibility(View.VISIBLE);
                    mList.clear();
                    for (int i = 0; i < treatPlanJsonDTO.getMain_performance().size(); i++) {
                        mList.add(treatPlanJsonDTO.getMain_performance().get(i).getMessage());
                    }
                    adapter.setNewData(mList);
                } else {
                    llHasData1.setVisibility(View.GONE);
                    tvNoData1.setVisibility(View.VISIBLE);
                }
                if (treatPlanJsonDTO.getHigh_risk_disease() != null && treatPlanJsonDTO.getHigh_risk_disease().size() > 0) {
                    TResp.ContentDTO.TreatPlanJsonDTO.HighRiskDiseaseDTO highRiskDiseaseDTO = treatPlanJsonDTO.getHigh_risk_disease().get(0);
                    // The image view is loaded only when a URL is present; otherwise it keeps the
                    // layout's content.
                    adapter2.setNewData(Tools.splitList(highRiskDiseaseDTO.getMessage()));
                    if (!TextUtils.isEmpty(highRiskDiseaseDTO.getImg()))
                        Glide.with(BaseApps.getInstance()).load(highRiskDiseaseDTO.getImg()).into(iv);
                }
                if (treatPlanJsonDTO.getOccur_reason() != null && treatPlanJsonDTO.getOccur_reason().size() > 0) {
                    TResp.ContentDTO.TreatPlanJsonDTO.OccurReasonDTO occurReasonDTO = treatPlanJsonDTO.getOccur_reason().get(0);
                    // Falls back to the literal "无" when the first reason has no message.
                    if (occurReasonDTO != null && !TextUtils.isEmpty(occurReasonDTO.getMessage()))
                        tv5.setText(occurReasonDTO.getMessage());
                    else
                        tv5.setText("无");
                }
            }
            if (temp.getContent() != null && temp.getContent().getIllProbability() != null) {
                TResp.ContentDTO.IllProbabilityDTO ill = temp.getContent().getIllProbability();

                if (ill != null && !TextUtils.isEmpty(ill.getExplanation())) {
                    tv4.setVisibility(View.VISIBLE);
                    tv4.setText(BaseApps.getInstance().getString(R.string.space) + "" + BaseApps.getInstance().getString(R.string.space) + "说明：" + ill.getExplanation());
                } else {
                    tv4.setVisibility(View.GONE);
                }
                if (ill != null && ill.getIllProbabilities() != null && ill.getIllProbabilities().size() > 0) {
                    List<TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO> temp2 = ill.getIllProbabilities();
                    // A linear search with a first-match break. For example, if jieqi equals the
                    // third entry's name, position becomes 2, and the tip and level come from that
                    // entry. A null or unmatched jieqi leaves tv2, tv3, the chart and the grid
                    // untouched.
                    position = -1;
                    for (int i = 0; i < temp2.size(); i++) {
                        if (jq != null && jq.equals(temp2.get(i).getName())) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        TResp.ContentDTO.IllProbabilityDTO.IllProbabilitiesDTO temp3 = temp2.get(position);

                        tv3.setText(BaseApps.getInstance().getString(R.string.space) + "" + BaseApps.getInstance().getString(R.string.space) + "提示：" + temp3.getTip());
                        tv2.setText("患病风险：" + temp3.getLevel());

                        //加载折线图
                        initChart(temp2);
                        //加载表格
                        initRv3(temp2);
                    }
                }
            }
            // Sent whenever the response parses to a non-null object, even if no section had data.
            mHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * Type "2" scrolls so that ll2 sits at the top, and type "3" scrolls to the end; any other
     * value, including null, leaves the scroll position unchanged.
     */
    private void scrollPosition() {
        lg.d("mType11 = " + mType);
        if ("2".equals(mType)) {
            sv.scrollTo(0, ll2.getTop());
        } else if ("3".equals(mType)) {
            sv.fullScroll(View.FOCUS_DOWN);
        }
    }
}
