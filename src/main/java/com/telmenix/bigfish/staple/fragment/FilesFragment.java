/*
 * Drives a two-tab health profile screen: the first tab shows the user's basic data, medical
 * history, a grid of action tiles and four trend charts, and the second pages through a list of
 * past reports. onResume starts two requests through FilesHttp. One fetches the profile, which is
 * parsed into mResp and painted by refreshView; the other fetches measurement logs, which are kept
 * in mTodayLogResp and drawn by doRefreshBloodLogView into the pressure, sugar, weight and
 * heart-rate charts. Dialogs and the inline edit form write changes back, then repeat both loads.
 * The selected tab and a one-shot skip-reload flag live in SPUtils preferences, and a Handler
 * redraws the charts shortly after their data is first set.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.ChooseBean;
import com.telmenix.bigfish.meshwork.bean.entity.FTodayLogResp;
import com.telmenix.bigfish.meshwork.bean.entity.FUserReq;
import com.telmenix.bigfish.meshwork.bean.entity.FileInfoResp;
import com.telmenix.bigfish.meshwork.bean.entity.FileReportResp;
import com.telmenix.bigfish.meshwork.bean.entity.FilesItem;
import com.telmenix.bigfish.meshwork.bean.net.FilesHttp;
import com.telmenix.bigfish.staple.dialog.ChooseDialog;
import com.telmenix.bigfish.staple.dialog.ModifyFilesDialog;
import com.telmenix.bigfish.staple.dialog.ModifyTodayFilesDialog;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.staple.tongue.TongueActivity;
import com.telmenix.bigfish.staple.tongue.TongueSExtraActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.DecimalDigitsInputFilter;
import com.telmenix.bigfish.widget.MyMarkerView;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Views come from ButterKnife bindings on R.layout.fragment_files. onClick overrides the
 * BaseFragment handler and receives each view that intListener registers with
 * setOnClickListener(this).
 */
public class FilesFragment extends BaseFragment implements OnChartValueSelectedListener {


    @BindView(R.id.tv)
    TextView tv;//标题
    @BindView(R.id.iv_2)
    ImageView iv2;//上传舌象
    @BindView(R.id.ll_reports_more)
    LinearLayout llReportsMore;//查看更多
    @BindView(R.id.iv)
    ImageView iv;//头像
    @BindView(R.id.tv_1)
    TextView tv1;//评级
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.tv_modify)
    TextView tvModify;//修改按钮
    @BindView(R.id.tv_save)
    TextView tvSave;//保存按钮
    @BindView(R.id.rv)
    RecyclerView rv;//列表
    @BindView(R.id.tv_go)
    TextView tvGo;//跳转
    @BindView(R.id.tv_go_1)
    TextView tvGo1;//跳转
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.chart_1)
    LineChart chart1;
    @BindView(R.id.tv_p_1)
    TextView tvP1;
    @BindView(R.id.tv_p_2)
    TextView tvP2;
    @BindView(R.id.chart_2)
    LineChart chart2;
    @BindView(R.id.tv_s_1)
    TextView tvS1;
    @BindView(R.id.tv_s_2)
    TextView tvS2;
    @BindView(R.id.chart_3)
    LineChart chart3;
    @BindView(R.id.tv_w_1)
    TextView tvW1;
    @BindView(R.id.chart_4)
    LineChart chart4;
    @BindView(R.id.tv_rate_1)
    TextView tvRate1;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别编辑
    @BindView(R.id.tv_age)
    TextView tvAge;//年龄
    @BindView(R.id.et_age)
    EditText etAge;//年龄编辑
    @BindView(R.id.tv_height)
    TextView tvHeight;//身高
    @BindView(R.id.et_height)
    EditText etHeight;//身高编辑
    @BindView(R.id.tv_weight)
    TextView tvWeight;//体重
    @BindView(R.id.et_weight)
    EditText etWeight;//体重编辑
    @BindView(R.id.ll_files)
    LinearLayout llFiles;//档案页
    @BindView(R.id.ll_reports)
    LinearLayout llReports;//报告列表
    @BindView(R.id.rv_reports)
    RecyclerView rvReports;//报告列表
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_go_edit)
    LinearLayout llGoEdit;//评级点击
    @BindView(R.id.ll_finish_1)
    LinearLayout llFinish1;
    @BindView(R.id.ll_finish_2)
    LinearLayout llFinish2;
    @BindView(R.id.ll_reports_no_data)
    LinearLayout llReportsNoData;
    @BindView(R.id.tv_reports_no_more)
    TextView tvReportsNoMore;
    @BindView(R.id.ll_basic)
    LinearLayout llBasic;
    @BindView(R.id.tv_no_data_go)
    TextView tvNoDataGo;//去测评
    @BindView(R.id.iv_dk)
    ImageView ivDK;
    @BindView(R.id.tv_dk_1)
    TextView tvDk1;
    @BindView(R.id.tv_dk_2)
    TextView tvDk2;
    @BindView(R.id.tv_dk_3)
    TextView tvDk3;
    @BindView(R.id.tv_dk_4)
    TextView tvDk4;
    @BindView(R.id.tv_today_1)
    TextView tvToday1;
    @BindView(R.id.tv_today_2)
    TextView tvToday2;
    @BindView(R.id.tv_today_3)
    TextView tvToday3;
    @BindView(R.id.tv_today_4)
    TextView tvToday4;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;

    /**
     * Set by refreshView from mResp's review score, true when that score is non-zero. It decides
     * whether the rating and tile taps open a report or start the evaluation flow, and it is
     * passed to BaseConstants.getFilesList to build the tiles.
     */
    private boolean hasReport = false;

    /**
     * The value 1 shows the profile tab and any other value shows the reports tab. Only
     * doRefreshView writes it, and that method also persists it.
     */
    private int mTab;//tab切换
    /**
     * Gate checked by doEvaluation. refreshView resets it to 0, then sets 3 when blood sugar is
     * missing and 2 when height or weight is missing, so 2 overrides 3. For example, sugar "0",
     * height "170" and an empty weight give 2, which opens the height/weight dialog.
     */
    private int canEvaluation;//评分状态
    /**
     * True when either archive history string is non-empty. Together with hasReport it selects the
     * tiles shown in the grid.
     */
    private boolean isHasHistory;
    // 性别(当前)
    private int mCurrentSex;
    /**
     * 是否可编辑
     */
    private boolean mCanModify;

    private String evaluationStr;//tip

    /**
     * Backing lists for the past-history and family-history chip grids. refreshView hands new
     * lists to the adapters through setNewData.
     */
    private List<String> mFirstList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapterFirst;
    private BaseQuickAdapter<String, BaseViewHolder> adapterSecond;
    private List<String> mSecondList = new ArrayList<>();

    /**
     * The hints are HTML fragments. refreshBasicView renders them with Html.fromHtml, so the
     * placeholders in the edit fields appear grey and smaller.
     */
    private String ageHint = "<font color=\"#999999\"><small>请输入年龄</small></font>";

    private String heightHint = "<font color=\"#999999\"><small>请输入身高</small></font>";

    private String weightHint = "<font color=\"#999999\"><small>请输入体重</small></font>";

    private String sexHint = "<font color=\"#999999\"><small>请选择性别</small></font>";

    /**
     * Grid of action tiles built from BaseConstants.getFilesList. Each tile's id selects the
     * action in the click handler set up in initRv.
     */
    private BaseQuickAdapter<FilesItem, BaseViewHolder> adapter;

    private List<FilesItem> mFileList = new ArrayList<>();

    /**
     * Report paging state. page starts at 0 and is incremented before each request, so the first
     * request asks for page 1. doRefreshReportView treats page 1 as a fresh list, and it compares
     * each page's size with limit to decide whether more pages may exist.
     */
    private int page = 0;
    private int limit = 20;

    /**
     * H5 addresses copied from the latest profile in refreshView. Each jump that reads one checks
     * whether it is empty and does nothing if so.
     */
    private String mHistoryUrl;
    private String mEvaluationUrl;
    private String mTongueUrl;
    private String mReportUrl;

    private BaseQuickAdapter<FileReportResp.RsListDTO, BaseViewHolder> adapterReports;

    private List<FileReportResp.RsListDTO> mReportList = new ArrayList<>();

    /**
     * mTodayLogResp is replaced only by a non-null parsed log, so a failed or empty load keeps the
     * previous charts. mResp is also patched in place by the dialog in doShowDialog.
     */
    private FTodayLogResp mTodayLogResp;
    private FileInfoResp mResp;

    /**
     * Delay in milliseconds before the Handler redraws the charts after their data is first set.
     */
    private long chartDelay = 500L;


    /**
     * Both fields are static, so every instance of the fragment shares them. isFastClick compares
     * the current time with lastClickTime and then overwrites it.
     */
    private static long lastClickTime;
    private static long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Each setData method posts message 1 when it builds a chart's data for the first time.
     * Handling the message re-runs doRefreshBloodLogView, which now finds existing data sets and
     * takes the update branch, so the redraw posts no further message. The Handler binds to the
     * looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (1 == msg.what) {

                if (null != mTodayLogResp) {
                    doRefreshBloodLogView();
                } else {

                }
            }

        }
    };

    @Override
    protected void initData(Context activity) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_files;
    }

    /**
     * Only builds views, adapters and listeners, so every list starts empty. No request starts
     * here; the profile and log loads come from onResume.
     */
    @Override
    protected void initView(View view) {

        intListener();


        initRv();
        initRvFirst();
        initRvSecond();
        initLocalView();
        initRvReport();

        initFloatHeight();

    }

    private void initLocalView() {

        // tv_go and tv_go_1 are the underlined links that onClick routes to doJumpHistory.
        tvGo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGo1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Builds the sugar chart title from two spans: a bold label at size 16, followed by a
        // lighter qualifier at size 14.
        tvS1.setText(Spans.builder()
                .text("血糖").color(Color.parseColor("#222222")).size(16).typeface(Typeface.DEFAULT_BOLD)
                .text("（空腹）").color(Color.parseColor("#666666")).size(14).typeface(Typeface.DEFAULT)
                .build());

    }

    /**
     * Two-column grid of plain text chips for past history. refreshView fills it from the
     * archive's past_history, split by Tools.splitList.
     */
    private void initRvFirst() {

        rvFirst.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        adapterFirst = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_files_2, mFirstList) {

            @Override
            protected void convert(BaseViewHolder helper, final String item) {

                helper.setText(R.id.tv, item);

            }
        };
        rvFirst.setAdapter(adapterFirst);
    }

    /**
     * Uses the same chip layout as the first grid, filled from inheritance_history.
     */
    private void initRvSecond() {

        rvSecond.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        adapterSecond = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_files_2, mSecondList) {

            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv, item);
            }
        };
        rvSecond.setAdapter(adapterSecond);
    }

    /**
     * Vertical list of reports for the second tab. getReportList fills it page by page through
     * doRefreshReportView.
     */
    private void initRvReport() {

        rvReports.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),
                LinearLayoutManager.VERTICAL, false));
        adapterReports = new BaseQuickAdapter<FileReportResp.RsListDTO, BaseViewHolder>(R.layout.item_files_3, mReportList) {

            @Override
            protected void convert(BaseViewHolder helper, final FileReportResp.RsListDTO item) {

                // Type 1 rows show an evaluation report, with the score first and then the level.
                // Any other type is shown as a tongue report, with the level name as the
                // constitution line followed by the score.
                if (1 == item.getType()) {
                    helper.setText(R.id.tv, "测评报告");
                    helper.setText(R.id.tv_1, Spans.builder()
                            .text("风险评分：").color(Color.parseColor("#888888")).size(14)
                            .text(item.getReview_score() + "分").color(Color.parseColor("#222222")).size(16)
                            .build());
                    helper.setText(R.id.tv_2, Spans.builder()
                            .text("风险等级：").color(Color.parseColor("#888888")).size(14)
                            .text(String.valueOf(item.getReview_level_name())).color(Color.parseColor("#222222")).size(16)
                            .build());
                } else {
                    helper.setText(R.id.tv, "舌诊报告");
                    helper.setText(R.id.tv_1, Spans.builder()
                            .text("体 质：").color(Color.parseColor("#888888")).size(14)
                            .text(item.getReview_level_name()).color(Color.parseColor("#222222")).size(16)
                            .build());
                    helper.setText(R.id.tv_2, Spans.builder()
                            .text("风险评分：").color(Color.parseColor("#888888")).size(14)
                            .text(item.getReview_score() + "分").color(Color.parseColor("#222222")).size(16)
                            .build());
                }

                // review_time is multiplied by 1000 before formatting, so the server value is
                // treated as seconds; a value of 60 becomes 60000 ms.
                helper.setText(R.id.tv_3, Spans.builder()
                        .text("检测时间：").color(Color.parseColor("#888888")).size(14)
                        .text(DateYMUtil.getMonthDay(item.getReview_time() * 1000L)).color(Color.parseColor("#222222")).size(16)
                        .build());

                // The listener is set each time a row is bound, so a recycled row opens the report
                // of the item it currently shows.
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }

                        // Only type 1 rows set FRAGMENT_FILES_JUMP before leaving. On return,
                        // onResume sees the flag, clears it and skips one reload. A row with no
                        // report URL, or no out_id, does nothing.
                        if (1 == item.getType()) {
                            if (!TextUtils.isEmpty(item.getRecord_report())) {
                                SPUtils.putBoolean(BaseApps.getInstance(), "FRAGMENT_FILES_JUMP", true);
                                H5Bean h5Bean = new H5Bean(item.getRecord_report(), "报告");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                                        PayH5Activity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getOut_id())) {
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                                        TongueSExtraActivity.class, "outId", item.getOut_id());
                            }
                        }
                    }
                });

            }
        };
        rvReports.setAdapter(adapterReports);
    }

    /**
     * Tile grid. Each FilesItem supplies its own title, texts, icon, background, and colours given
     * as strings for Color.parseColor.
     */
    private void initRv() {

        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        adapter = new BaseQuickAdapter<FilesItem, BaseViewHolder>(R.layout.item_files_1, mFileList) {

            @Override
            protected void convert(BaseViewHolder helper, final FilesItem item) {

                TextView tv1 = helper.getView(R.id.tv_1);
                TextView tv2 = helper.getView(R.id.tv_2);
                TextView tv3 = helper.getView(R.id.tv_3);

                ImageView iv = helper.getView(R.id.iv);
                RelativeLayout rl = helper.getView(R.id.rl);

                tv1.setText(item.getTitle());
                tv1.setTextColor(Color.parseColor(item.getTitleColor()));

                // INVISIBLE rather than GONE keeps the right-hand label's space, so tiles with and
                // without the label keep the same layout.
                if (TextUtils.isEmpty(item.getRight())) {
                    tv2.setVisibility(View.INVISIBLE);
                } else {
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(item.getRight());
                    tv2.setTextColor(Color.parseColor(item.getRightColor()));
                }

                iv.setImageResource(item.getResource());
                tv3.setText(item.getDes());
                tv3.setTextColor(Color.parseColor(item.getDesColor()));
                rl.setBackgroundResource(item.getBgResource());


                helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != getActivity() && !getActivity().isFinishing()) {
                            // Tile ids map to actions. 1 opens the history page; 2 opens the
                            // report or starts evaluation through doJudge; 3 edits height and
                            // weight; 4 edits blood pressure and sugar. Other ids do nothing.
                            switch (item.getId()) {

                                case 1:
                                    if (null != getActivity() && !getActivity().isFinishing()) {
                                        doJumpHistory();
                                    }
                                    break;
                                case 2:
                                    if (null != getActivity() && !getActivity().isFinishing()) {
                                        doJudge();
                                    }
                                    break;
                                case 3:
                                    if (null != getActivity() && !getActivity().isFinishing()) {
                                        doShowDialog(1);
                                    }
                                    break;

                                case 4:
                                    if (null != getActivity() && !getActivity().isFinishing()) {
                                        doShowDialog(2);
                                    }
                                    break;
                                default:
                                    break;

                            }
                        }
                    }
                });

            }
        };


        rv.setAdapter(adapter);

    }

    /**
     * Opens the health-history page in PayH5Activity, passing the URL wrapped in an H5Bean as JSON
     * under extraJumpH5. It does nothing until a profile with a history URL has loaded.
     */
    private void doJumpHistory() {

        if (!TextUtils.isEmpty(mHistoryUrl)) {
            H5Bean h5Bean = new H5Bean(mHistoryUrl, "健康史");
            JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                    "extraJumpH5", JSON.toJSONString(h5Bean));
        }
    }

    /**
     * Edits part of the profile in a dialog seeded with mResp as JSON. Type 1 edits height and
     * weight; any other type edits blood pressure and sugar. On success only those fields are
     * copied from the returned FUserReq into mResp. The screen is repainted from the patched copy
     * without a new profile request, and the logs are reloaded so the charts show the new
     * readings.
     */
    private void doShowDialog(int type) {

        ModifyFilesDialog f = new ModifyFilesDialog(getActivity(), getActivity(),
                JSON.toJSONString(mResp), type, new ISuccessListener() {
            @Override
            public void onSuccess(String json) {

                FUserReq fUserReq = JSONObject.parseObject(json, FUserReq.class);

                if (1 == type) {

                    mResp.setHeight(fUserReq.getHeight());
                    mResp.setWeight(fUserReq.getWeight());

                } else {

                    mResp.setBlood_pressure_h(fUserReq.getBlood_pressure_h());
                    mResp.setBlood_pressure_l(fUserReq.getBlood_pressure_l());
                    mResp.setBlood_sugar(fUserReq.getBlood_sugar());
                }

                refreshView();

                doFBloodLogListHttp();

            }
        });
        // Taps outside the dialog do not close it.
        f.setCanceledOnTouchOutside(false);
        f.show();
    }

    /**
     * Dialog for entering today's readings. Its result string is not read; instead both the
     * profile and the logs are fetched again on success.
     */
    private void doShowTodayDialog() {

        ModifyTodayFilesDialog f = new ModifyTodayFilesDialog(getActivity(), getActivity(), new ISuccessListener() {
            @Override
            public void onSuccess(String json) {

                initHttp();

                doFBloodLogListHttp();
            }
        });
        f.setCanceledOnTouchOutside(false);
        f.show();
    }

    /**
     * Action for tile 2. With a report, it opens mReportUrl; without one, it falls through to
     * doEvaluation's checks.
     */
    private void doJudge() {

        if (null != getActivity() && !getActivity().isFinishing()) {
            if (hasReport) {

                if (!TextUtils.isEmpty(mReportUrl)) {
                    H5Bean h5Bean = new H5Bean(mReportUrl, "报告");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                            "extraJumpH5", JSON.toJSONString(h5Bean));
                }

            } else {
                doEvaluation();
            }
        }
    }

    /**
     * Used by the empty-reports prompt. It differs from doJudge only in opening mEvaluationUrl
     * when a report already exists.
     */
    private void doJudgeEvaluation() {

        if (null != getActivity() && !getActivity().isFinishing()) {
            if (hasReport) {

                if (!TextUtils.isEmpty(mEvaluationUrl)) {
                    H5Bean h5Bean = new H5Bean(mEvaluationUrl, "测评");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                            "extraJumpH5", JSON.toJSONString(h5Bean));
                }

            } else {
                doEvaluation();
            }
        }
    }

    /**
     * Checks canEvaluation in order. 1 shows a toast, 2 opens the height/weight dialog, and 3
     * opens the pressure/sugar dialog. Any other value, which is 0 once the profile is complete,
     * opens the evaluation page if its URL is set.
     */
    private void doEvaluation() {

        if (null != getActivity() && !getActivity().isFinishing()) {

            if (1 == canEvaluation) {
                //基础信息不完整
                showToast(getActivity(), "请完善基础信息");

            } else if (2 == canEvaluation) {
                //身高/体重没有
                doShowDialog(1);

            } else if (3 == canEvaluation) {
                //血压/血糖
                doShowDialog(2);

            } else {
                if (!TextUtils.isEmpty(mEvaluationUrl)) {
                    H5Bean h5Bean = new H5Bean(mEvaluationUrl, "去测评");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                            "extraJumpH5", JSON.toJSONString(h5Bean));
                }
            }
        }
    }

    /**
     * Reloads both the profile and the logs on each return, with two exceptions. A resume within
     * 500 ms of the previous check is ignored. A return from a report opened in the reports list
     * only clears FRAGMENT_FILES_JUMP and skips that one reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFastClick()) {

            if (SPUtils.getBoolean(BaseApps.getInstance(), "FRAGMENT_FILES_JUMP")) {

                SPUtils.putBoolean(BaseApps.getInstance(), "FRAGMENT_FILES_JUMP", false);

            } else {
                initHttp();

                doFBloodLogListHttp();

            }


        }
    }

    /**
     * Returns true when the call is allowed, meaning at least MIN_CLICK_DELAY_TIME ms have passed
     * since the previous call. Every call updates lastClickTime, including rejected ones. So calls
     * at t, t+300, t+600 and t+1100 return true, false, false and true.
     */
    public static boolean isFastClick() {
        /**
         * 获取当前系统时间
         */
        long currentTime = System.currentTimeMillis();
        /**
         * currentTime - lastClickTime <MIN_CLICK_DELAY_TIME为快速点击
         */
        boolean isAllowClick;

        isAllowClick = currentTime - lastClickTime < MIN_CLICK_DELAY_TIME ? false : true;

        lastClickTime = currentTime;

        return isAllowClick;
    }

    /**
     * mCanModify is cleared before the activity check, so any reload attempt disables the sex
     * picker even when no request is sent. A parse or paint failure is only logged, and the
     * previous screen stays.
     */
    private void initHttp() {

        mCanModify = false;

        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        FilesHttp.getInstance().getFileInfo(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    try {
                        mResp = JSON.parseObject(msg, FileInfoResp.class);
                        refreshView();
                    } catch (Exception e) {
                        lg.d("httpError e = " + e.getLocalizedMessage());
                    }
                }
            }


            @Override
            public void onError(String msg) {
                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Paints the whole profile tab from mResp. Along the way it restores the saved tab, which for
     * tab 2 restarts the reports list. It derives hasReport, canEvaluation and isHasHistory,
     * copies the H5 URLs, and rebuilds the tile grid last, after the flags it depends on are set.
     * Any exception is swallowed, so views painted before the failure keep their new state and
     * later ones keep their old state.
     */
    private void refreshView() {


        try {
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }

            if (null == mResp) {
                return;
            }

            if (!TextUtils.isEmpty(mResp.getAvatar())) {
                GlideUtils gu = new GlideUtils();
                gu.displayCircleImage(getActivity(), mResp.getAvatar(), iv);
            } else {
                iv.setImageResource(R.mipmap.pic_mr_circle);
            }
            tv.setText(mResp.getNickname());


            // The saved tab string defaults to 1 when absent. page is reset before the tab is
            // applied, so a restored reports tab starts from its first page.
            String cache = SPUtils.get(BaseApps.getInstance(), "FRAGMENT_FILES");

            page = 0;
            doRefreshView(TextUtils.isEmpty(cache) ? 1 : Integer.valueOf(cache));


            // A non-zero review score is the only sign of an existing report. A score of 0 shows
            // the prompt to complete the health information instead.
            if (0 != mResp.getReview_score()) {

                hasReport = true;

                Spans.Builder b = Spans.builder()
                        .text("健康评分：").color(Color.parseColor("#666666")).size(14)
                        .text(mResp.getReview_score() + "分").color(Color.parseColor("#0FB794")).size(16)
                        .text(BaseApps.getInstance().getString(R.string.space))
                        .text("风险等级：").color(Color.parseColor("#666666")).size(14)
                        .text(String.valueOf(mResp.getReview_level_name()));

                // Only the level-name span gets a level colour: levels 1, 2 and 3 each have their
                // own, and any other level gets no colour call.
                if (1 == mResp.getReview_level()) {
                    b.color(Color.parseColor("#F56752"));
                } else if (2 == mResp.getReview_level()) {
                    b.color(Color.parseColor("#FF9100"));
                } else if (3 == mResp.getReview_level()) {
                    b.color(Color.parseColor("#0FB794"));
                }

                tv1.setText(b.size(14).build());
                llFinish2.setVisibility(View.GONE);
                llFinish1.setVisibility(View.GONE);
                llGoEdit.setVisibility(View.GONE);

            } else {

                hasReport = false;
                tv1.setText("点击完善健康信息");
                tv1.setTextColor(Color.parseColor("#666666"));
                llFinish2.setVisibility(View.VISIBLE);
                llFinish1.setVisibility(View.VISIBLE);
                llGoEdit.setVisibility(View.VISIBLE);

            }

            tvModify.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);

            // The checks below overwrite this in the order sugar, height, weight, so a missing
            // height or weight (2) takes precedence over missing sugar (3). With everything
            // present it stays 0. evaluationStr ends up holding the text of the last failing
            // check.
            canEvaluation = 0;//先默认置为0状态

            mCurrentSex = mResp.getSex();
            // Sex 0 means unset. 1 shows male, and any other non-zero value shows female.
            if (0 == mResp.getSex()) {
                tvSex.setText("点击修改填写");
                tvSex.setTextSize(14);
                tvSex.setTextColor(Color.parseColor("#999999"));
            } else {
                tvSex.setTextColor(Color.parseColor("#0FB794"));
                tvSex.setText(1 == mResp.getSex() ? "男" : "女");
                tvSex.setTextSize(18);
            }

            tvAge.setVisibility(View.VISIBLE);
            tvHeight.setVisibility(View.VISIBLE);
            tvWeight.setVisibility(View.VISIBLE);

            etAge.setVisibility(View.GONE);
            etHeight.setVisibility(View.GONE);
            etWeight.setVisibility(View.GONE);

            if (0 == mResp.getAge()) {
                tvAge.setText("点击修改填写");
                tvAge.setTextColor(Color.parseColor("#999999"));
                tvAge.setTextSize(14);
            } else {
                tvAge.setTextSize(18);
                tvAge.setText(String.valueOf(mResp.getAge()));
                tvAge.setTextColor(Color.parseColor("#0FB794"));
            }

            // An empty string and the literal "0" both count as missing. Other zero spellings,
            // such as "0.0", count as present.
            if (TextUtils.isEmpty(mResp.getBlood_sugar()) || (!TextUtils.isEmpty(mResp.getBlood_sugar())
                    && "0".equals(mResp.getBlood_sugar()))) {
                canEvaluation = 3;
                evaluationStr = "请输入血压/血糖";
            }

            if (TextUtils.isEmpty(mResp.getHeight()) || (!TextUtils.isEmpty(mResp.getHeight())
                    && "0".equals(mResp.getHeight()))) {
                tvHeight.setText("点击修改填写");
                tvHeight.setTextSize(14);
                tvHeight.setTextColor(Color.parseColor("#999999"));
                canEvaluation = 2;
                evaluationStr = "请输入身高";

            } else {
                tvHeight.setTextSize(18);
                // Height is shown through Tools.MultiRoundUp with factor 100, the same factor
                // isLegal divides by when saving.
                tvHeight.setText(String.valueOf(Tools.MultiRoundUp(mResp.getHeight(), 100)));
                tvHeight.setTextColor(Color.parseColor("#0FB794"));
            }

            if (TextUtils.isEmpty(mResp.getWeight()) || (!TextUtils.isEmpty(mResp.getWeight())
                    && "0".equals(mResp.getWeight()))) {
                tvWeight.setText("点击修改填写");
                tvWeight.setTextSize(14);
                tvWeight.setTextColor(Color.parseColor("#999999"));
                canEvaluation = 2;
                evaluationStr = "请输入体重";

            } else {
                // Weight is shown as the raw string, with no scaling.
                tvWeight.setText(String.valueOf(mResp.getWeight()));
                tvWeight.setTextSize(18);
                tvWeight.setTextColor(Color.parseColor("#0FB794"));
            }


            // The URLs are refreshed on every profile paint, so the jump methods use the ones from
            // the latest load.
            mHistoryUrl = mResp.getArchives_record();
            mEvaluationUrl = mResp.getRecord_evaluation();
            mReportUrl = mResp.getRecord_report();
            mTongueUrl = mResp.getTongue_report();


            isHasHistory = false;

            // Each history string is split into chips. When a string is empty, its grid hides and
            // its underlined history link shows instead. A null archives object hides both grids
            // and shows both links.
            if (null != mResp.getArchives()) {

                FileInfoResp.ArchivesDTO a = mResp.getArchives();

                if (!TextUtils.isEmpty(a.getPast_history())) {
                    rvFirst.setVisibility(View.VISIBLE);
                    tvGo.setVisibility(View.GONE);
                    adapterFirst.setNewData(Tools.splitList(a.getPast_history()));
                    isHasHistory = true;
                } else {
                    rvFirst.setVisibility(View.GONE);
                    tvGo.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(a.getInheritance_history())) {
                    rvSecond.setVisibility(View.VISIBLE);
                    tvGo1.setVisibility(View.GONE);
                    adapterSecond.setNewData(Tools.splitList(a.getInheritance_history()));
                    isHasHistory = true;
                } else {
                    rvSecond.setVisibility(View.GONE);
                    tvGo1.setVisibility(View.VISIBLE);
                }

            } else {
                rvFirst.setVisibility(View.GONE);
                tvGo.setVisibility(View.VISIBLE);
                rvSecond.setVisibility(View.GONE);
                tvGo1.setVisibility(View.VISIBLE);
            }

            // Runs last because both flags are settled by this point; the tile list depends on
            // whether history and a report exist.
            adapter.setNewData(BaseConstants.getFilesList(isHasHistory, hasReport));


        } catch (Exception e) {
        }
    }

    /**
     * Submits the edited basic info. On success it shows the server message and reloads the
     * profile and logs; the reload's refreshView takes the form back to view mode.
     */
    private void modifyUserInfo(FUserReq fUserReq) {

        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        FilesHttp.getInstance().setUserInfo(getActivity(), fUserReq, new IHttpListener() {

            @Override
            public void onSuccess(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), msg);
                    initHttp();

                    doFBloodLogListHttp();
                }
            }

            @Override
            public void onError(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Fetches the measurement logs with the arguments 1 and 7. A null parse result keeps the
     * previous mTodayLogResp, and parse errors are only logged.
     */
    private void doFBloodLogListHttp() {

        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        FilesHttp.getInstance().doFBloodLogList(getActivity(), 1, 7, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    try {

                        FTodayLogResp resp = JSON.parseObject(msg, FTodayLogResp.class);

                        if (null != resp) {
                            mTodayLogResp = resp;
                            doRefreshBloodLogView();
                        }
                    } catch (Exception e) {
                        lg.d("httpError e = " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Redraws the four charts and their latest-value labels from mTodayLogResp, in the order
     * pressure, sugar, weight, heart rate. Each doShow method catches its own exceptions, so a
     * failure in one chart does not stop the rest. The Handler also calls this method.
     */
    private void doRefreshBloodLogView() {

        try {
            List<FTodayLogResp.ListDTO> temp1 = new ArrayList<>();
            List<FTodayLogResp.ListDTO> temp2 = new ArrayList<>();
            List<FTodayLogResp.ListDTO> temp3 = new ArrayList<>();
            List<FTodayLogResp.ListDTO> temp4 = new ArrayList<>();

            for (int i = 0; null != mTodayLogResp.getWeight_list() && i < mTodayLogResp.getWeight_list().size(); i++) {

            }

            if (null != mTodayLogResp) {
                doShowPressureView(mTodayLogResp.getBlood_list());
                doShowSugarView(mTodayLogResp.getSugar_list());
                doShowWeightView(mTodayLogResp.getWeight_list());
                doShowRateView(mTodayLogResp.getHeart_list());
            }

        } catch (Exception e) {
            lg.d("httpError e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Draws the heart-rate chart, then shows the last list element as the current rate. With an
     * empty list the label reads 0.
     */
    private void doShowRateView(List<FTodayLogResp.ListDTO> temp) {
        try {
            initChart4(temp);

            int heart_rate = 0;
            if (null == temp) {

            } else if (temp.size() > 0) {
                heart_rate = temp.get(temp.size() - 1).getHeart_rate();
            } else {

            }

            tvRate1.setText(Spans.builder()
                    .text(String.valueOf(heart_rate)).color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text(" 次/分").color(Color.parseColor("#333333")).size(14).typeface(Typeface.DEFAULT)
                    .build());
        } catch (Exception e) {
            lg.d("httpError4 e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Configures the heart-rate chart around setData4. Touch is disabled, so the drag, scale and
     * pinch settings and the selection listener take effect only if touch is enabled again. The x
     * labels map each index to that entry's date, and the y axis is fixed at 0 to 260 with steps
     * of 50.
     */
    private void initChart4(List<FTodayLogResp.ListDTO> tempList) {

        chart4.setBackgroundColor(Color.WHITE);
        chart4.getDescription().setEnabled(false);

        chart4.setTouchEnabled(false);
        chart4.setOnChartValueSelectedListener(this);

        chart4.setDrawGridBackground(false);

        chart4.setDragEnabled(true);
        chart4.setScaleEnabled(true);

        chart4.setPinchZoom(true);

        chart4.setNoDataText("暂无数据");
        setData4(tempList);
        chart4.animateX(1000);

        XAxis xAxis = chart4.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new LargeValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getXAxisFormattedValue(value, tempList);
            }
        });
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#888888"));
        // One label per entry. With granularity 1, an x value of 2 labels the third entry's date.
        xAxis.setLabelCount(tempList.size());
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = chart4.getAxisLeft();

        chart4.getAxisRight().setEnabled(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#999999"));

        leftAxis.setAxisMaximum(260f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGranularity(50f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);

        // Grid lines are off, so besides the zero line these four light lines at 50, 100, 150 and
        // 200 are the horizontal guides. A dash length of 10 with a gap of 0 draws them solid.
        LimitLine llXAxis50 = new LimitLine(50f, "");
        llXAxis50.setLineWidth(1f);
        llXAxis50.enableDashedLine(10f, 0f, 0f);
        llXAxis50.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis50.setTextSize(10f);
        llXAxis50.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis100 = new LimitLine(100f, "");
        llXAxis100.setLineWidth(1f);
        llXAxis100.enableDashedLine(10f, 0f, 0f);
        llXAxis100.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis100.setTextSize(10f);
        llXAxis100.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis150 = new LimitLine(150f, "");
        llXAxis150.setLineWidth(1f);
        llXAxis150.enableDashedLine(10f, 0f, 0f);
        llXAxis150.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis150.setTextSize(10f);
        llXAxis150.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis200 = new LimitLine(200f, "");
        llXAxis200.setLineWidth(1f);
        llXAxis200.enableDashedLine(10f, 0f, 0f);
        llXAxis200.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis200.setTextSize(10f);
        llXAxis200.setLineColor(Color.parseColor("#E1DFDF"));

        leftAxis.addLimitLine(llXAxis50);
        leftAxis.addLimitLine(llXAxis100);
        leftAxis.addLimitLine(llXAxis150);
        leftAxis.addLimitLine(llXAxis200);

        Legend legend = chart4.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        legend.setEnabled(false);

    }

    /**
     * Maps an x-axis value to a date label. The float is truncated to an index, negatives clamp to
     * 0, and an index past the end of the list gives an empty label. For example, 2.7 gives index
     * 2, and the label is the third entry's add_time, taken as seconds and multiplied by 1000.
     */
    private String getXAxisFormattedValue(float value, List<FTodayLogResp.ListDTO> tempList) {

        int j = (int) value;
        if (j < 0) {
            j = 0;
        }

        if (j < tempList.size()) {
            return DateYMUtil.getMonthDay(tempList.get(j).getAdd_time() * 1000L);
        } else {
            return "";
        }
    }

    /**
     * Builds one entry per log, at x equal to its index. The first call creates and styles the
     * data set and posts the Handler redraw. Later calls only swap values into the existing set,
     * so the styling in the else branch applies only while the chart has no data.
     */
    private void setData4(List<FTodayLogResp.ListDTO> tempList) {

        ArrayList<Entry> values = new ArrayList<>();

        float val;

        int size = tempList.size();

        for (int i = 0; i < size; i++) {
            val = Tools.MultiSRoundUp(String.valueOf(tempList.get(i).getHeart_rate()), "1").floatValue();
            values.add(new Entry(i, val));
        }

        if (chart4.getData() != null && chart4.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart4.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart4.getData().notifyDataChanged();
            chart4.notifyDataSetChanged();
        } else {

            LineDataSet set1 = new LineDataSet(values, "");

            set1.setColor(Color.parseColor("#A0AED2"));
            set1.setCircleColor(Color.parseColor("#DFE6F9"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setValueTextSize(10f);
            set1.setFillAlpha(65);

            set1.setFillColor(Color.parseColor("#A0AED2"));
            set1.setHighLightColor(Color.parseColor("#A0AED2"));
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);

            // Point labels drop the fractional part through getDataIntegerValue.
            data.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    return getDataIntegerValue(value);
                }
            });


            chart4.setData(data);

            mHandler.sendEmptyMessageDelayed(1, chartDelay);
        }
    }

    /**
     * Keeps the text before the decimal point in the float's string form, truncating rather than
     * rounding. For example, 72.0 gives "72", and 72.9 also gives "72".
     */
    private String getDataIntegerValue(float values) {

        String s = String.valueOf(values);

        if (0 == s.length()) {
            return s;
        } else {
            return s.substring(0, s.indexOf("."));
        }
    }

    /**
     * Draws the weight chart and label. The label shows the last entry's weight as a double
     * string, so 65 appears as 65.0 KG; with an empty list it shows 0.0 KG.
     */
    private void doShowWeightView(List<FTodayLogResp.ListDTO> temp) {
        try {
            initChart3(temp);
            double weight = 0;
            if (null == temp) {

            } else if (temp.size() > 0) {
                weight = temp.get(temp.size() - 1).getWeight();

            } else {

            }

            tvW1.setText(Spans.builder()
                    .text(String.valueOf(weight)).color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text(" KG").color(Color.parseColor("#333333")).size(14).typeface(Typeface.DEFAULT)
                    .build());

        } catch (Exception e) {
            lg.d("httpError3 e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same layout as the heart-rate chart, with the y axis fixed at 0 to 210 in steps of
     * 40 and guide lines at 40, 80, 120 and 160.
     */
    private void initChart3(List<FTodayLogResp.ListDTO> tempList) {

        chart3.setBackgroundColor(Color.WHITE);
        chart3.getDescription().setEnabled(false);

        chart3.setTouchEnabled(false);
        chart3.setOnChartValueSelectedListener(this);

        chart3.setDrawGridBackground(false);

        chart3.setDragEnabled(true);
        chart3.setScaleEnabled(true);
        chart3.setPinchZoom(true);

        chart3.setNoDataText("暂无数据");
        setData3(tempList);
        chart3.animateX(1000);

        XAxis xAxis = chart3.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new LargeValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getXAxisFormattedValue(value, tempList);
            }
        });
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#888888"));
        xAxis.setLabelCount(tempList.size());
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = chart3.getAxisLeft();

        chart3.getAxisRight().setEnabled(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#999999"));

        leftAxis.setAxisMaximum(210f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGranularity(40f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);

        LimitLine llXAxis0 = new LimitLine(40f, "");
        llXAxis0.setLineWidth(1f);
        llXAxis0.enableDashedLine(10f, 0f, 0f);
        llXAxis0.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis0.setTextSize(10f);
        llXAxis0.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis1 = new LimitLine(80f, "");
        llXAxis1.setLineWidth(1f);
        llXAxis1.enableDashedLine(10f, 0f, 0f);
        llXAxis1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis1.setTextSize(10f);
        llXAxis1.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis2 = new LimitLine(120f, "");
        llXAxis2.setLineWidth(1f);
        llXAxis2.enableDashedLine(10f, 0f, 0f);
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis2.setTextSize(10f);
        llXAxis2.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis3 = new LimitLine(160f, "");
        llXAxis3.setLineWidth(1f);
        llXAxis3.enableDashedLine(10f, 0f, 0f);
        llXAxis3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis3.setTextSize(10f);
        llXAxis3.setLineColor(Color.parseColor("#E1DFDF"));

        leftAxis.addLimitLine(llXAxis0);
        leftAxis.addLimitLine(llXAxis1);
        leftAxis.addLimitLine(llXAxis2);
        leftAxis.addLimitLine(llXAxis3);

        Legend legend = chart3.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        legend.setEnabled(false);

    }

    /**
     * Follows the same create-or-update pattern as setData4, in the weight chart's colours.
     */
    private void setData3(List<FTodayLogResp.ListDTO> tempList) {

        ArrayList<Entry> values = new ArrayList<>();

        float val;


        int size = tempList.size();

        for (int i = 0; i < size; i++) {
            val = Tools.MultiSRoundUp(String.valueOf(tempList.get(i).getWeight()), "1").floatValue();
            values.add(new Entry(i, val));
        }

        if (chart3.getData() != null && chart3.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart3.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart3.getData().notifyDataChanged();
            chart3.notifyDataSetChanged();
        } else {

            LineDataSet set1 = new LineDataSet(values, "");
            set1.setColor(Color.parseColor("#3ECC93"));
            set1.setCircleColor(Color.parseColor("#2FBE85"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setValueTextSize(10f);
            set1.setFillAlpha(65);

            set1.setFillColor(Color.parseColor("#3BCE93"));
            set1.setHighLightColor(Color.parseColor("#3BCE93"));
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            // Point labels use the pattern #.00: always two decimals, and no forced leading digit.
            // So 65.5 shows as 65.50, and 0.5 shows as .50.
            data.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");

                    return decimalFormat.format(value) + "";
                }
            });

            chart3.setData(data);

            mHandler.sendEmptyMessageDelayed(1, chartDelay);
        }
    }

    /**
     * Blood-sugar chart. It is set up like the others but with a MyMarkerView attached, a y range
     * of 0 to 55, and guide lines every 10 from 10 to 40.
     */
    private void initChart2(List<FTodayLogResp.ListDTO> tempList) {

        chart2.setBackgroundColor(Color.WHITE);
        chart2.getDescription().setEnabled(false);

        chart2.setTouchEnabled(false);
        chart2.setOnChartValueSelectedListener(this);

        chart2.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(chart2);
        chart2.setMarker(mv);

        chart2.setDragEnabled(true);
        chart2.setScaleEnabled(true);
        chart2.setPinchZoom(true);

        chart2.setNoDataText("暂无数据");
        setData2(tempList);
        chart2.animateX(1000);

        XAxis xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new LargeValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getXAxisFormattedValue(value, tempList);
            }
        });
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(tempList.size());
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextColor(Color.parseColor("#888888"));

        YAxis leftAxis = chart2.getAxisLeft();

        chart2.getAxisRight().setEnabled(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#999999"));

        leftAxis.setAxisMaximum(55f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGranularity(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);

        LimitLine llXAxis0 = new LimitLine(10f, "");
        llXAxis0.setLineWidth(1f);
        llXAxis0.enableDashedLine(10f, 0f, 0f);
        llXAxis0.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis0.setTextSize(10f);
        llXAxis0.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis1 = new LimitLine(20f, "");
        llXAxis1.setLineWidth(1f);
        llXAxis1.enableDashedLine(10f, 0f, 0f);
        llXAxis1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis1.setTextSize(10f);
        llXAxis1.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis2 = new LimitLine(30f, "");
        llXAxis2.setLineWidth(1f);
        llXAxis2.enableDashedLine(10f, 0f, 0f);
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis2.setTextSize(10f);
        llXAxis2.setLineColor(Color.parseColor("#E1DFDF"));

        LimitLine llXAxis3 = new LimitLine(40f, "");
        llXAxis3.setLineWidth(1f);
        llXAxis3.enableDashedLine(10f, 0f, 0f);
        llXAxis3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis3.setTextSize(10f);
        llXAxis3.setLineColor(Color.parseColor("#E1DFDF"));

        leftAxis.addLimitLine(llXAxis0);
        leftAxis.addLimitLine(llXAxis1);
        leftAxis.addLimitLine(llXAxis2);
        leftAxis.addLimitLine(llXAxis3);

        Legend legend = chart2.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        legend.setEnabled(false);

    }

    /**
     * Builds sugar values per log, with the same create-or-update pattern and two-decimal point
     * labels as the weight chart.
     */
    private void setData2(List<FTodayLogResp.ListDTO> tempList) {

        ArrayList<Entry> values = new ArrayList<>();

        float val;


        int size = tempList.size();

        for (int i = 0; i < size; i++) {
            val = Tools.MultiSRoundUp(String.valueOf(tempList.get(i).getBlood_sugar()), "1").floatValue();
            values.add(new Entry(i, val));
        }

        if (chart2.getData() != null && chart2.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart2.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart2.getData().notifyDataChanged();
            chart2.notifyDataSetChanged();
        } else {

            LineDataSet set1 = new LineDataSet(values, "");
            set1.setColor(Color.parseColor("#FF470C"));
            set1.setCircleColor(Color.parseColor("#FF4D11"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setValueTextSize(10f);
            set1.setFillAlpha(65);

            set1.setFillColor(Color.parseColor("#FF460A"));
            set1.setHighLightColor(Color.parseColor("#FF460A"));
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            data.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");

                    return decimalFormat.format(value) + "";
                }
            });

            chart2.setData(data);

            mHandler.sendEmptyMessageDelayed(1, chartDelay);
        }
    }

    /**
     * Blood-pressure chart with two series on a y axis of 0 to 310 in steps of 50. It has no guide
     * lines, and its legend is left visible so the two series are named.
     */
    private void initChart1(List<FTodayLogResp.ListDTO> tempList) {

        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);

        chart1.setTouchEnabled(false);
        chart1.setOnChartValueSelectedListener(this);

        chart1.setDrawGridBackground(false);

        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(true);

        chart1.setNoDataText("暂无数据");
        setData1(tempList);
        chart1.animateX(1000);

        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(tempList.size());
        xAxis.setCenterAxisLabels(false);
        xAxis.setValueFormatter(new LargeValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getXAxisFormattedValue(value, tempList);
            }
        });
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#888888"));

        YAxis leftAxis = chart1.getAxisLeft();

        chart1.getAxisRight().setEnabled(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#999999"));
        leftAxis.setAxisMaximum(310f);
        leftAxis.setGranularity(50f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);


        Legend legend = chart1.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.parseColor("#999999"));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

    }

    /**
     * Builds paired entries from each log, systolic into the first set and diastolic into the
     * second, both at x equal to the index. The update branch relies on the data holding those two
     * sets in that order, which is the order the create branch adds them.
     */
    private void setData1(List<FTodayLogResp.ListDTO> tempList) {


        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        float val1;
        float val2;

        int size = tempList.size();

        for (int i = 0; i < size; i++) {
            val1 = Tools.MultiSRoundUp(String.valueOf(tempList.get(i).getBlood_pressure_h()), "1").floatValue();
            values1.add(new Entry(i, val1));
            val2 = Tools.MultiSRoundUp(String.valueOf(tempList.get(i).getBlood_pressure_l()), "1").floatValue();
            values2.add(new Entry(i, val2));

        }

        if (chart1.getData() != null && chart1.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();

            LineDataSet set2 = (LineDataSet) chart1.getData().getDataSetByIndex(1);
            set2.setValues(values2);
            set2.notifyDataSetChanged();

            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            // create the data sets

            LineDataSet set1 = new LineDataSet(values1, "收缩压");
            set1.setColor(Color.parseColor("#FFAB26"));
            set1.setCircleColor(Color.parseColor("#ED9405"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setFillAlpha(65);
            set1.setValueTextSize(10f);
            set1.setFillColor(Color.parseColor("#FFAB26"));
            set1.setDrawCircleHole(true);
            set1.setHighLightColor(Color.parseColor("#FFB94A"));

            LineDataSet set2 = new LineDataSet(values2, "舒张压");
            set2.setColor(Color.parseColor("#20D0F0"));
            set2.setCircleColor(Color.parseColor("#08C6E5"));
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setFillAlpha(65);
            set2.setValueTextSize(10f);
            set2.setFillColor(Color.parseColor("#20D0F0"));
            set2.setHighLightColor(Color.parseColor("#FFB94A"));
            set2.setDrawCircleHole(true);

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            LineData data = new LineData(dataSets);

            // Both series share one formatter that drops decimals from the point labels.
            data.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    return getDataIntegerValue(value);
                }
            });

            // set data
            chart1.setData(data);

            mHandler.sendEmptyMessageDelayed(1, chartDelay);
        }
    }

    /**
     * Draws the sugar chart and shows the last entry's value in mmol/L, or 0.0 with an empty list.
     * When entries exist, initChart2 runs a second time; because data is already present, that
     * call takes setData2's update branch.
     */
    private void doShowSugarView(List<FTodayLogResp.ListDTO> temp) {
        try {
            initChart2(temp);
            double blood_sugar = 0;
            if (null == temp) {

            } else if (temp.size() > 0) {
                blood_sugar = temp.get(temp.size() - 1).getBlood_sugar();
                initChart2(temp);
            } else {

            }

            tvS2.setText(Spans.builder()
                    .text(String.valueOf(blood_sugar)).color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text(" mmol/L").color(Color.parseColor("#333333")).size(14).typeface(Typeface.DEFAULT)
                    .build());

        } catch (Exception e) {
            lg.d("httpError2 e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the latest systolic and diastolic readings from the last log entry under the pressure
     * chart. Both read 0 with an empty list.
     */
    private void doShowPressureView(List<FTodayLogResp.ListDTO> temp) {
        try {

            initChart1(temp);

            int blood_pressure_h = 0;
            int blood_pressure_l = 0;

            if (null == temp) {

            } else if (temp.size() > 0) {
                blood_pressure_h = temp.get(temp.size() - 1).getBlood_pressure_h();
                blood_pressure_l = temp.get(temp.size() - 1).getBlood_pressure_l();
            } else {

            }
            tvP1.setText(Spans.builder()
                    .text(String.valueOf(blood_pressure_h)).color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text(" mmHg").color(Color.parseColor("#333333")).size(14).typeface(Typeface.DEFAULT)
                    .build());
            tvP2.setText(Spans.builder()
                    .text(String.valueOf(blood_pressure_l)).color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text(" mmHg").color(Color.parseColor("#333333")).size(14).typeface(Typeface.DEFAULT)
                    .build());

        } catch (Exception e) {
            lg.d("httpError1 e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Requests one page of reports using the current page and limit. The ll_reports_more click has
     * already advanced page; on error page is stepped back, so the next tap retries the same page.
     */
    private void getReportList() {


        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        FilesHttp.getInstance().getReportList(getActivity(), page, limit, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {

                if (null != getActivity() && !getActivity().isFinishing()) {
                    try {

                        FileReportResp resp = JSON.parseObject(msg, FileReportResp.class);

                        if (null != resp) {
                            doRefreshReportView(resp.getRs_list());
                        }
                    } catch (Exception e) {
                        lg.d("httpError e = " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {

                page--;
                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Shows the fetched page. Page 1 replaces the list and makes it visible; later pages append. A
     * full page (at least limit, which is 20) shows the load-more control, and a shorter page
     * shows the no-more note. An empty page 1 shows the empty state. For example, 20 rows and then
     * 7 rows give 27 rows and the no-more note.
     */
    private void doRefreshReportView(List<FileReportResp.RsListDTO> resp) {

        llReportsNoData.setVisibility(View.GONE);
        tvReportsNoMore.setVisibility(View.GONE);
        llReportsMore.setVisibility(View.GONE);

        if (null != resp && resp.size() > 0) {

            if (1 == page) {
                rvReports.setVisibility(View.VISIBLE);
                adapterReports.setNewData(resp);
            } else {
                adapterReports.addData(resp);
            }

            if (resp.size() >= limit) {
                llReportsMore.setVisibility(View.VISIBLE);
            } else {
                tvReportsNoMore.setVisibility(View.VISIBLE);
            }

        } else {

            if (1 == page) {
                llReportsNoData.setVisibility(View.VISIBLE);
            } else {
                tvReportsNoMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each view registered here is handled in onClick below.
     */
    private void intListener() {

        tv1.setOnClickListener(this);
        llFinish1.setOnClickListener(this);
        llFinish2.setOnClickListener(this);
        iv2.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSex.setOnClickListener(this);
        tvGo.setOnClickListener(this);
        tvGo1.setOnClickListener(this);
        llBasic.setOnClickListener(this);
        llReportsMore.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        tvNoDataGo.setOnClickListener(this);
        tvDk1.setOnClickListener(this);
        tvDk2.setOnClickListener(this);
        tvDk3.setOnClickListener(this);
        tvDk4.setOnClickListener(this);
        ivDK.setOnClickListener(this);
        tvToday1.setOnClickListener(this);
        tvToday2.setOnClickListener(this);
        tvToday3.setOnClickListener(this);
        tvToday4.setOnClickListener(this);


        etWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 0)});

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // Each of the today-reading labels and the check-in image opens the same today dialog.
            case R.id.tv_dk_1:
            case R.id.tv_dk_2:
            case R.id.tv_dk_3:
            case R.id.tv_dk_4:
            case R.id.tv_today_1:
            case R.id.tv_today_2:
            case R.id.tv_today_3:
            case R.id.tv_today_4:
            case R.id.iv_dk:
                doShowTodayDialog();
                break;

            // The rating and completion prompts act only when no report exists; with a report
            // these taps do nothing.
            case R.id.ll_finish_1:
            case R.id.ll_finish_2:
            case R.id.tv_1:
                if (!hasReport) {
                    doEvaluation();
                }
                break;

            case R.id.tv_no_data_go:
                doJudgeEvaluation();
                break;

            // Switching tabs saves the choice, so the next profile paint reopens the same tab.
            case R.id.ll_1:
                doRefreshView(1);
                break;

            case R.id.ll_2:
                doRefreshView(2);
                break;

            case R.id.iv_2:
                if (null != getActivity() && !getActivity().isFinishing() && null != mResp) {
                    // Reads mResp directly, so it does nothing until a profile has loaded. An
                    // Is_done of 0 opens tongue capture; otherwise Done_msg is shown when it is
                    // present.
                    if (0 == mResp.getIs_done()) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), TongueActivity.class);
                    } else {
                        if (!TextUtils.isEmpty(mResp.getDone_msg())) {
                            ToastUtils.show(getActivity(), mResp.getDone_msg());
                        }
                    }
                }
                break;
            // Edit mode needs a loaded profile, because refreshBasicView reads mResp fields.
            case R.id.tv_modify:
                if (null != mResp) {
                    refreshBasicView(1);
                }
                break;

            // tv_save is made visible by refreshBasicView(1) and hidden again by refreshView.
            case R.id.tv_save:
                refreshBasicView(2);
                break;

            case R.id.ll_basic:
                if (null != getActivity() && !getActivity().isFinishing()) {
                    showToast(getActivity(), "点击修改更新数据");
                }
                break;

            case R.id.tv_go:
            case R.id.tv_go_1:
                if (null != getActivity() && !getActivity().isFinishing()) {
                    doJumpHistory();
                }
                break;

            // The sex picker opens only while editing. mCanModify is set by refreshBasicView(1)
            // and cleared by initHttp.
            case R.id.ll_sex:
                if (mCanModify) {
                    doSexDialog();
                }
                break;

            // Load-more advances page before requesting. refreshTab also reaches this case through
            // performClick to fetch page 1.
            case R.id.ll_reports_more:
                page++;
                getReportList();
                break;

            default:
                break;
        }
    }

    /**
     * Places llFloat at 60% of the screen height from the top, so a 2000 px screen gives a top
     * margin of about 1200 px. The cast requires llFloat's parent to be a RelativeLayout.
     */
    private void initFloatHeight() {

        int heightTemp = DisplayUtils.getScreenHeight(BaseApps.getInstance());

        int finalHeight = Tools.MultiRoundUp(heightTemp, 0.6f);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llFloat.getLayoutParams();
        layoutParams.topMargin = finalHeight;

        llFloat.setLayoutParams(layoutParams);

    }

    /**
     * Records the tab both in mTab and in the FRAGMENT_FILES preference that refreshView reads
     * back.
     */
    private void doRefreshView(int tab) {

        mTab = tab;

        SPUtils.put(BaseApps.getInstance(), "FRAGMENT_FILES", String.valueOf(tab));

        refreshTab();

    }

    /**
     * Tab 1 only swaps the styling and shows the profile panel. Any other tab clears the report
     * list, resets page to 0, and calls performClick on the load-more view. performClick runs the
     * listener even though the view was just hidden, so page becomes 1 and the first page is
     * requested.
     */
    private void refreshTab() {

        if (1 == mTab) {
            llTab.setBackgroundResource(R.mipmap.ic_files_26);
            tvTab1.setTextSize(19);
            tvTab1.setTextColor(Color.parseColor("#09A887"));
            tvTab1.setTypeface(Typeface.DEFAULT_BOLD);
            tvTab2.setTextSize(16);
            tvTab2.setTextColor(Color.parseColor("#666666"));
            tvTab2.setTypeface(Typeface.DEFAULT);

            llFiles.setVisibility(View.VISIBLE);
            llReports.setVisibility(View.GONE);

        } else {

            llTab.setBackgroundResource(R.mipmap.ic_files_27);
            tvTab2.setTextSize(19);
            tvTab2.setTextColor(Color.parseColor("#09A887"));
            tvTab2.setTypeface(Typeface.DEFAULT_BOLD);
            tvTab1.setTextSize(16);
            tvTab1.setTextColor(Color.parseColor("#666666"));
            tvTab1.setTypeface(Typeface.DEFAULT);

            llFiles.setVisibility(View.GONE);
            llReports.setVisibility(View.VISIBLE);

            rvReports.setVisibility(View.GONE);
            llReportsNoData.setVisibility(View.GONE);
            tvReportsNoMore.setVisibility(View.GONE);
            llReportsMore.setVisibility(View.GONE);

            mReportList.clear();
            adapterReports.setNewData(mReportList);
            page = 0;
            llReportsMore.performClick();
        }
    }


    /**
     * Opens a two-option picker seeded from getSexData. A choice only updates tvSex's text;
     * isLegal later reads that text to build the request.
     */
    private void doSexDialog() {

        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        ChooseDialog f = new ChooseDialog(getActivity(), getActivity(), getSexData(), new ISuccessListener() {
            @Override
            public void onSuccess(String json) {

                if (!TextUtils.isEmpty(json)) {

                    StringItem stringItem = JSONObject.parseObject(json, StringItem.class);

                    tvSex.setText(stringItem.getName());
                    tvSex.setTextColor(Color.parseColor("#0FB794"));
                    tvSex.setTextSize(18);
                }
            }
        });
        f.setCanceledOnTouchOutside(false);
        f.show();
    }

    /**
     * Marks the option that matches tvSex's current text; placeholder text leaves both options
     * unselected. Ids 1 and 2 match the codes isLegal sends.
     */
    private String getSexData() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, "男");
        StringItem item2 = new StringItem(2, "女");


        String sexCurrent = tvSex.getText().toString().trim();

        if (!("男".equals(sexCurrent) || "女".equals(sexCurrent))) {
            //has no choose
        } else {
            if ("男".equals(sexCurrent)) {
                item1.setChoose(true);
            } else {
                item2.setChoose(true);
            }
        }


        list.add(item1);
        list.add(item2);

        ChooseBean bean = new ChooseBean();
        bean.setList(list);

        return JSON.toJSONString(bean);
    }

    /**
     * Tab 1 enters edit mode: the text views give way to prefilled edit fields, with HTML hints
     * for missing values, and the sex row becomes tappable. Any other value hides the keyboard and
     * submits only when isLegal accepts the input. A rejected form stays in edit mode with the
     * validation toast shown.
     */
    private void refreshBasicView(int tab) {

        if (1 == tab) {

            tvModify.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);

            mCanModify = true;

            // In edit mode an unset sex shows the picker prompt instead of the view-mode text.
            // isLegal rejects either text, since only 男 or 女 pass.
            if (0 == mResp.getSex()) {
                tvSex.setText("请选择性别");
                tvSex.setTextSize(14);
                tvSex.setTextColor(Color.parseColor("#999999"));
            } else {
                tvSex.setTextColor(Color.parseColor("#0FB794"));
                tvSex.setText(1 == mResp.getSex() ? "男" : "女");
                tvSex.setTextSize(18);
            }

            tvAge.setVisibility(View.GONE);
            etAge.setVisibility(View.VISIBLE);

            if (0 == mResp.getAge()) {
                etAge.setText("");
                etAge.setHint(Html.fromHtml(ageHint));
            } else {
                etAge.setText(String.valueOf(mResp.getAge()));
            }

            tvHeight.setVisibility(View.GONE);
            etHeight.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(mResp.getHeight()) || (!TextUtils.isEmpty(mResp.getHeight())
                    && "0".equals(mResp.getHeight()))) {
                etHeight.setText("");
                etHeight.setHint(Html.fromHtml(heightHint));
            } else {

                // Prefills height using the same factor-100 conversion as view mode.
                etHeight.setText(String.valueOf(Tools.MultiRoundUp(mResp.getHeight(), 100)));
            }

            tvWeight.setVisibility(View.GONE);
            etWeight.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(mResp.getWeight()) || (!TextUtils.isEmpty(mResp.getWeight())
                    && "0".equals(mResp.getWeight()))) {
                etWeight.setText("");
                etWeight.setHint(Html.fromHtml(weightHint));
            } else {
                etWeight.setText(String.valueOf(mResp.getWeight()));
            }
        } else {
            KeyboardUtil.hintKeyBoard(getActivity());
            FUserReq fUserReq = isLegal();

            if (fUserReq.isReturn()) {
                modifyUserInfo(fUserReq);
            }
        }
    }

    /**
     * Validates one field and shows the matching toast. Empty input gives emptyInfo. Otherwise a
     * leading dot gets a 0 in front, one trailing dot is dropped, and the value is compared with
     * inclusive bounds. Type 1 parses with Integer.valueOf, so the input and bounds must be whole
     * numbers; other types parse as double. For example, ".5" becomes 0.5.
     */
    public boolean isJudge(String input, int type, String min, String max, String emptyInfo, String unlegalInfo) {

        String toast = "";
        boolean flag = false;
        if (TextUtils.isEmpty(input)) {
            toast = emptyInfo;
        } else {

            if (input.startsWith(".")) {
                //wrong
                input = "0" + input;
            }
            if (input.endsWith(".")) {
                //wrong
                input = input.substring(0, input.length() - 1);
            }

            if (1 == type) {
                //int
                int inputValue = Integer.valueOf(input);

                int min_1 = Integer.valueOf(min);
                int max_1 = Integer.valueOf(max);
                if (!(inputValue < min_1 || inputValue > max_1)) {
                    toast = "";
                    flag = true;
                } else {
                    toast = unlegalInfo;
                }

            } else {
                //double
                double inputValue = Double.valueOf(input);

                double min_1 = Double.valueOf(min);
                double max_1 = Double.valueOf(max);
                if (inputValue >= min_1 && inputValue <= max_1) {
                    toast = "";
                    flag = true;
                } else {
                    toast = unlegalInfo;
                }
            }
        }

        // The toast is skipped when the fragment is detached, but the result is still returned.
        if (null != getActivity() && !TextUtils.isEmpty(toast)) {
            ToastUtils.show(getActivity(), toast);
        }

        return flag;
    }

    /**
     * Applies the same dot clean-up as isJudge, so the saved value matches the checked one: ".5"
     * becomes "0.5" and "70." becomes "70".
     */
    public String getStr(String input) {

        if (input.startsWith(".")) {
            //wrong
            input = "0" + input;
        }
        if (input.endsWith(".")) {
            //wrong
            input = input.substring(0, input.length() - 1);
        }

        return input;
    }

    /**
     * Checks sex, age, height and weight in that order, stopping at the first failure, which shows
     * one toast. Only when all pass are the fields filled: sex as "1" or "2", height through
     * Tools.divideRoundDown with 100 and scale 2, and the others as cleaned text. A request object
     * is always returned; isReturn tells the caller whether to send it.
     */
    private FUserReq isLegal() {
        boolean flag = false;
        String sex = tvSex.getText().toString().trim();

        String age = etAge.getText().toString().trim();
        String height = etHeight.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();

        FUserReq fUserReq = new FUserReq();


        if (!("男".equals(sex) || "女".equals(sex))) {
            showToast(getActivity(), "请选择性别");
        } else {

            // All ranges are inclusive: age 1 to 150, height 40 to 250, weight 2 to 200. So an age
            // of 150 passes and 151 fails.
            if (!isJudge(age, 1, "1", "150", "请输入年龄", "年龄范围1~150")) {

            } else if (!isJudge(height, 1, "40", "250", "请输入身高", "身高范围40~250CM")) {

            } else if (!isJudge(weight, 2, "2", "200", "请输入体重", "体重范围2~200KG")) {

            } else {
                fUserReq.setSex("男".equals(sex) ? "1" : "2");
                fUserReq.setAge(getStr(age));
                fUserReq.setHeight(Tools.divideRoundDown(Integer.valueOf(getStr(height)), 100, 2).toString());
                fUserReq.setWeight(getStr(weight));

                flag = true;
            }
        }

        fUserReq.setReturn(flag);

        return fUserReq;
    }

    /**
     * These selection callbacks do nothing. The charts register the fragment as their listener,
     * but their touch is turned off.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private void doTodayHttp() {

    }
}
