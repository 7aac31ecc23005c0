/*
 * Runs a tongue-image diagnosis screen. The user uploads a photo of the tongue surface and one of
 * the underside, and once both URLs are held they are sent together to get an out id. With that
 * id, delayed messages on mHandler drive the polling: confirm the upload, fetch a wait time and
 * count it down in a dialog, and ask whether follow-up questions are needed. Questions are shown
 * one at a time, and the answers are collected and submitted after the last one, which restarts
 * the countdown. When the delayed report message fires and no questions are open, the report is
 * fetched and a detail screen opens; most failures reset the page through initBeforeView.
 */
package com.telmenix.bigfish.staple.tongue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.TAnswerReq;
import com.telmenix.bigfish.meshwork.bean.entity.TOutIdResp;
import com.telmenix.bigfish.meshwork.bean.entity.TQuestionResp;
import com.telmenix.bigfish.meshwork.bean.entity.TWaitResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.PicResp;
import com.telmenix.bigfish.meshwork.bean.net.TongueHttp;
import com.telmenix.bigfish.meshwork.bean.net.UpImgHttp;
import com.telmenix.bigfish.staple.choosepic.activity.ChooseHeadPicActivity;
import com.telmenix.bigfish.staple.choosepic.listener.IChooseHeadPicListener;
import com.telmenix.bigfish.staple.dialog.CompressVideoDialog;
import com.telmenix.bigfish.staple.dialog.GalleryCameraDialog;
import com.telmenix.bigfish.staple.dialog.TongueDialog;
import com.telmenix.bigfish.staple.listener.IGCameraListener;
import com.telmenix.bigfish.staple.listener.IHttpFailListener;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IHttpSuccessListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.Tools;
import com.zrq.spanbuilder.Spans;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:  舌诊活动
 */
public class TongueActivity extends ChooseHeadPicActivity {
    /**
     * tv1 and tv3 hold the styled upload labels; tv2 and tv4 open TongueDialog in modes 1 and 2.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    /**
     * Tapping either image picks a picture for that slot; each image shows its placeholder or the
     * uploaded picture.
     */
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    /**
     * rv lists the fixed description entries; rvQuestion shows only the question currently being
     * asked.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    /**
     * 1：上舌图；2：下舌图
     */
    private int mType;

    /**
     * Each URL is filled from the whole_url of its upload and cleared by initBeforeView; the
     * combined check starts only when both are non-empty.
     */
    private String mUpUrl;
    private String mDownUrl;
    private IHttpSuccessListener mCameraListener;
    /**
     * Kept so that the single retry in doUploadFileHttp resends the same file.
     */
    private File mFile;

    /**
     * initBeforeView does not clear this; it is replaced only by the next combined upload, and it
     * is passed to the report screen.
     */
    private String mOutId;

    /**
     * llImg is the image upload area and is hidden while questions are shown; ll is made visible
     * together with the questions.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    /**
     * 1 marks the first question check (message 8) and 2 its single retry (message 9); a "no
     * questions" reply retries only when this is 1.
     */
    private int mQuestionOk;
    /**
     * mInquiryCurrNum indexes mInquiryAllist; mInquiryNum is the question count that isAnswerAll
     * compares against.
     */
    private int mInquiryCurrNum;
    private int mInquiryNum;
    /**
     * 1 for the first content check (message 6), 2 for its retry (message 7); an error on attempt
     * 2 resets the page instead of retrying.
     */
    private int mTongueContent;

    private List<TQuestionResp.QuestionsDTO> mInquiryAllist;
    private BaseQuickAdapter<TQuestionResp.QuestionsDTO, BaseViewHolder> adapterQuestion;

    /**
     * hasInquiry is true while questions are open and makes message 5 do nothing; hasReport is set
     * once a report opens and is cleared only in doUpDownHttp.
     */
    private boolean hasInquiry;
    private boolean hasReport;

    /**
     * The countdown dialog, created lazily by doCompressDialog and reused; dismissDialog closes
     * it.
     */
    private CompressVideoDialog compressVideoDialog;

    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue;
    }

    /**
     * Order: labels, click listeners, the static description list, then the picture-result
     * listener that starts uploads.
     */
    @Override
    protected void initEvent() {
        setBaseTitleContent("中医AI舌诊");
        intLocalView();
        initListener();

        initRv();
        initLocalListener();
    }

    /**
     * A new adapter is built each time questions arrive. Its list holds one question, and each row
     * shows the question text plus a nested answer list built by Tools.splitList from the question
     * index and answer options.
     */
    private void initQuestionRv(List<TQuestionResp.QuestionsDTO> mQuestionList) {
        rvQuestion.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterQuestion = new BaseQuickAdapter<TQuestionResp.QuestionsDTO, BaseViewHolder>(R.layout.item_tongue_2, mQuestionList) {
            @Override
            protected void convert(BaseViewHolder helper, TQuestionResp.QuestionsDTO item) {
                ((TextView) helper.getView(R.id.tv)).setText(item.getQuestionContent());
                initRv1((RecyclerView) helper.getView(R.id.rv), Tools.splitList(item.getQuestionIndex(), item.getAnswerOptions()));
            }
        };
        rvQuestion.setAdapter(adapterQuestion);
    }

    /**
     * Each answer row shows its answer code, and tapping it records that answer and moves on
     * through doJudgeInquiry.
     */
    private void initRv1(RecyclerView rv, List<TAnswerReq.InquiryAnswersDTO> answer_list) {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter adapter = new BaseQuickAdapter<TAnswerReq.InquiryAnswersDTO, BaseViewHolder>(R.layout.item_tongue_3, answer_list) {
            @Override
            protected void convert(BaseViewHolder helper, TAnswerReq.InquiryAnswersDTO item) {
                TextView view = helper.getView(R.id.tv);
                view.setText(item.getAnswerCode());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJudgeInquiry(item);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Appends the tapped answer, then either submits or advances. With 3 questions, taps at index
     * 0 and 1 move to the next question; the tap at index 2 meets 2 + 1 == 3 and sends all answers
     * as TAnswerReq JSON with the out id.
     */
    private void doJudgeInquiry(TAnswerReq.InquiryAnswersDTO item) {
        mInquiryList.add(item);
        if (mInquiryCurrNum + 1 == mInquiryAllist.size()) {
            TAnswerReq req = new TAnswerReq();
            req.setOutId(mOutId);
            req.setInquiryAnswers(mInquiryList);
            checkQuestionContentHttp(JSONObject.toJSONString(req));
        } else {
            mInquiryCurrNum++;
            adapterQuestion.setNewData(nextInquiryList());
        }
    }

    /**
     * Static entries from BaseConstants.getTongueDesList, each shown as a name and a data line.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_tongue_1, BaseConstants.getTongueDesList()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());
                helper.setText(R.id.tv_1, item.getData());
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Only these four views route here; every click also passes through super.onClick first.
     */
    private void initListener() {
        tv2.setOnClickListener(this);
        tv4.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        ivDown.setOnClickListener(this);
    }

    /**
     * Each label is a bold dark title followed by a red regular-weight suffix.
     */
    private void intLocalView() {
        tv1.setText(Spans.builder()
                .text("舌面图上传").color(Color.parseColor("#222222")).typeface(Typeface.DEFAULT_BOLD)
                .text("（必传）").color(Color.parseColor("#FF4E46")).typeface(Typeface.DEFAULT)
                .build());
        tv3.setText(Spans.builder()
                .text("舌下图上传").color(Color.parseColor("#222222")).typeface(Typeface.DEFAULT_BOLD)
                .text("（必传）").color(Color.parseColor("#FF4E46")).typeface(Typeface.DEFAULT)
                .build());
    }

    /**
     * mType is set before the picker opens, so the upload result later lands in the matching slot
     * (1 = surface, 2 = underside).
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_up:
                mType = 1;
                doShowGCameraDialog();
                break;
            case R.id.iv_down:
                mType = 2;
                doShowGCameraDialog();
                break;
            case R.id.tv_2:
                doShowTongueDialog(1);
                break;
            case R.id.tv_4:
                doShowTongueDialog(2);
                break;
        }
    }

    /**
     * True when the list is null or the answer count has reached mInquiryNum; with mInquiryNum 3
     * and two answers it returns false.
     */
    public boolean isAnswerAll() {
        if (mInquiryList == null || mInquiryList.size() >= mInquiryNum) {
            return true;
        }
        return false;
    }

    /**
     * Cannot be dismissed by touching outside; type 1 or 2 comes from tv2 or tv4.
     */
    private void doShowTongueDialog(int type) {
        TongueDialog dialog = new TongueDialog(this, this, type);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The gallery or camera choice goes to the inherited chooseCameraGallery; the picked picture
     * comes back through the listener set up in initLocalListener.
     */
    public void doShowGCameraDialog() {
        GalleryCameraDialog dialog = GalleryCameraDialog.newInstance("0");
        dialog.setListener(new IGCameraListener() {
            @Override
            public void onConfirm(int type) {
                chooseCameraGallery(type);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Only a picture with a compressed path is uploaded; otherwise nothing happens.
     */
    private void initLocalListener() {
        initPic(0, 0, new IChooseHeadPicListener() {
            @Override
            public void onConfirm(LocalMedia data, int requestCode) {
                if (data != null && data.getCompressPath() != null) {
                    doUploadFileHttp(new File(data.getCompressPath()));
                }
            }
        });
    }

    /**
     * Uploads with one retry. A second failure closes the countdown dialog and shows the error
     * text.
     */
    private void doUploadFileHttp(File file) {
        mFile = file;
        doUploadHttp(new IHttpFailListener() {
            @Override
            public void onFail(String msg) {
                doUploadHttp(new IHttpFailListener() {
                    @Override
                    public void onFail(String msg) {
                        dismissDialog();
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Closes only the countdown dialog; the progress dialog is closed separately with
     * dismissProgressDialog.
     */
    public void dismissDialog() {
        if (compressVideoDialog != null) {
            compressVideoDialog.dismiss();
        }
    }

    /**
     * Does nothing once the activity is finishing. Any exception while handling a success reply is
     * swallowed, so a malformed reply leaves the page unchanged.
     */
    private void doUploadHttp(IHttpFailListener listener) {
        if (!isFinishing()) {
            UpImgHttp.getInstance().doUpdateFile(this, mFile, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        dismissProgressDialog();
                        PicResp resp = JSONObject.parseObject(msg, PicResp.class);
                        // The check reads url, while the value stored for the slot is whole_url.
                        if (TextUtils.isEmpty(resp.getUrl())) {
                            showToast("上传图片失败");
                        } else {
                            doSetUpicHttp(resp.getWhole_url());
                            // Example: if the surface upload finishes first, only mUpUrl is set
                            // and doJudge is false; the later underside upload fills mDownUrl and
                            // starts the combined check.
                            if (doJudge()) {
                                doUpDownHttp();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String msg) {
                    listener.onFail(msg);
                }
            });
        }
    }

    /**
     * Clearing hasReport lets this new upload produce a report. The request sends both URLs, and
     * its out id starts the polling chain through getTongueOk.
     */
    private void doUpDownHttp() {
        if (!isFinishing()) {
            showProgressDialog("上传中");
            hasReport = false;
            TongueHttp.getInstance().checkTongueUpload(this, mUpUrl, mDownUrl, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
                            TOutIdResp resp = JSONObject.parseObject(msg, TOutIdResp.class);
                            // Every later request uses this id. Without one, the progress dialog
                            // closes and the page returns to the upload state.
                            mOutId = resp.getOut_id();
                            if (!TextUtils.isEmpty(mOutId)) {
                                showProgressDialog("检测中");
                                getTongueOk();
                            } else {
                                // The missing-id case and parse failures reuse onError, which
                                // closes the progress dialog, resets the page and shows the
                                // message.
                                onError("上传图片失败");
                            }
                        }
                    } catch (Exception e) {
                        onError("上传图片失败");
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        try {
                            dismissProgressDialog();
                            initBeforeView();
                            showToast(msg);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * On success it swaps the progress dialog for the countdown dialog, starts the countdown, and
     * queues message 5 (report) and message 8 (question check). On error, attempt 1 queues message
     * 7 to retry after 1.5 s, and attempt 2 resets the page.
     */
    private void checkTongueContentHttp() {
        if (!isFinishing()) {
            TongueHttp.getInstance().checkTongueContent(this, mOutId, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            TWaitResp resp = JSONObject.parseObject(msg, TWaitResp.class);
                            doCompressDialog();
                            startActShareOnline(resp.getWait_time());
                            // Example: a wait time of 20 s queues the report message after (20 +
                            // 3) * 1000 = 23000 ms, while the question check runs after 5000 ms.
                            mHandler.sendEmptyMessageDelayed(5, (resp.getWait_time() + 3) * 1000);
                            mHandler.sendEmptyMessageDelayed(8, 5000);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String msg) {
                    if (2 == mTongueContent) {
                        try {
                            if (!isFinishing()) {
                                dismissProgressDialog();
                                initBeforeView();
                                showToast(msg);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        mHandler.sendEmptyMessageDelayed(7, 1500);
                    }
                }
            });
        }
    }

    /**
     * Submits the answers. The reply's wait time restarts the countdown, and the image area
     * returns in place of the questions.
     */
    private void checkQuestionContentHttp(String answer) {
        if (!isFinishing()) {
            TongueHttp.getInstance().checkQuestionContent(this, mOutId, answer, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            TWaitResp resp = JSONObject.parseObject(msg, TWaitResp.class);
                            doCompressDialog();
                            // Clearing hasInquiry lets message 5 fetch the report again.
                            hasInquiry = false;
                            llImg.setVisibility(View.VISIBLE);
                            rvQuestion.setVisibility(View.GONE);

                            startActShareOnline(resp.getWait_time());
                            // Drops the report message queued after the tongue check, so only the
                            // new deadline stays. Example: a wait of 10 s queues it after 13000
                            // ms.
                            mHandler.removeMessages(5);
                            mHandler.sendEmptyMessageDelayed(5, (resp.getWait_time() + 3) * 1000);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String msg) {
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            initBeforeView();
                            showToast(msg);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }


    /**
     * When is_question is 1, the questions replace the image area, starting at index 0. Otherwise
     * only the first attempt retries via message 9 after 1.5 s; after a second "no questions"
     * reply the already queued message 5 fetches the report.
     */
    private void getQuestionOkHttp() {
        if (!isFinishing()) {
            TongueHttp.getInstance().getQuestionOk(this, mOutId, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            TQuestionResp resp = JSONObject.parseObject(msg, TQuestionResp.class);
                            if (1 == resp.getIs_question()) {
                                dismissDialog();
                                // Clears answers from an earlier round so the submission holds
                                // only this round's answers.
                                mInquiryList.clear();
                                mInquiryNum = resp.getQuestions().size();
                                mInquiryAllist = resp.getQuestions();
                                llImg.setVisibility(View.GONE);
                                ll.setVisibility(View.VISIBLE);
                                rvQuestion.setVisibility(View.VISIBLE);

                                mInquiryCurrNum = 0;
                                hasInquiry = true;
                                initQuestionRv(nextInquiryList());
                            } else {
                                if (1 == mQuestionOk) {
                                    mHandler.sendEmptyMessageDelayed(9, 1500);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String msg) {
                    try {
                        if (!isFinishing()) {
                            dismissDialog();
                            initBeforeView();
                            showToast(msg);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
    /**
     * Returns a one-element list with the current question, or an empty list when there are no
     * questions; mInquiryCurrNum must be below the list size.
     */
    public List<TQuestionResp.QuestionsDTO> nextInquiryList() {
        List<TQuestionResp.QuestionsDTO> list = new ArrayList<>();
        if (mInquiryAllist != null && mInquiryAllist.size() > 0) {
            list.add(mInquiryAllist.get(mInquiryCurrNum));
        }
        return list;
    }

    /**
     * mOnlineHandler runs the ticker on the main looper; mMaxSeconds is the seconds left and
     * mDialogText the text message 0 puts into the dialog.
     */
    private Handler mOnlineHandler = new Handler(Looper.getMainLooper());
    private int mMaxSeconds;
    private String mDialogText;

    /**
     * Fires on whole-second boundaries of the uptime clock and re-posts itself before anything
     * else while more than one second remains, so the chain ends with the countdown. Example:
     * now = 12345 ms gives next = 13000 ms.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            if (mMaxSeconds > 1) {
                mOnlineHandler.postAtTime(mTicker, next);
            }
            // Example with 3 seconds: the runs show 2 and 1 seconds left, then 0 shows the
            // generating-report text and the chain stops, because at 1 no repost was made.
            mMaxSeconds--;
            mDialogText = "正在生成报告，还需" + mMaxSeconds + "秒";
            if (mMaxSeconds == 0) {
                mDialogText = "正在生成报告";
                mHandler.sendEmptyMessage(0);
            } else if (mMaxSeconds > 0) {
                mDialogText = "正在进行诊断，还需" + mMaxSeconds + "秒";
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Cancels any running countdown and queues the ticker in both branches, since uptime 0 is
     * already past. The ticker is only queued here, and mMaxSeconds is assigned after queuing.
     */
    public void startActShareOnline(int seconds) {
        mOnlineHandler.removeCallbacks(mTicker);
        if (mMaxSeconds <= 0) {
            mOnlineHandler.post(mTicker);
        } else {
            mOnlineHandler.postAtTime(mTicker, 0);
        }
        mMaxSeconds = seconds;

    }

    /**
     * The reply body is not read: success only queues message 6 (content check) after 3 s, and an
     * error resets the page.
     */
    private void getTongueOk() {
        if (!isFinishing()) {
            TongueHttp.getInstance().getTongueOk(this, mOutId, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            mHandler.sendEmptyMessageDelayed(6, 3000);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        try {
                            dismissProgressDialog();
                            initBeforeView();
                            showToast(msg);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * On success it closes the countdown dialog, resets the page, marks hasReport, and opens
     * TongueSExtraActivity with the out id as the "outId" extra.
     */
    private void getTongueContentHttp() {
        // hasReport is reset when a new tongue upload starts. After one report has opened, no
        // more reports are fetched for that upload.
        if (!isFinishing() && !hasReport) {
            TongueHttp.getInstance().getTongueContent(this, mOutId, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            dismissDialog();
                            initBeforeView();
                            hasReport = true;
                            JumpActivityUtil.startActivityNoFinishExtra(TongueActivity.this, TongueSExtraActivity.class, "outId", mOutId);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        try {
                            dismissDialog();
                            initBeforeView();
                            showToast(msg);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Restores the placeholder images and the upload area, and clears both URLs, both attempt
     * counters and hasInquiry; mOutId and hasReport are left unchanged.
     */
    private void initBeforeView() {
        llImg.setVisibility(View.VISIBLE);
        rvQuestion.setVisibility(View.GONE);
        ivUp.setImageResource(R.mipmap.ic_tongue_11);
        ivDown.setImageResource(R.mipmap.ic_tongue_13);
        mUpUrl = "";
        mDownUrl = "";
        mQuestionOk = 0;
        mTongueContent = 0;
        mQuestionOk = 0;
        hasInquiry = false;
    }

    /**
     * True only when both the surface and the underside URLs are non-empty.
     */
    public boolean doJudge() {
        boolean judge = !TextUtils.isEmpty(mUpUrl);
        judge = judge && !TextUtils.isEmpty(mDownUrl);
        return judge;
    }

    /**
     * mType 1 fills the surface slot and any other value fills the underside slot; the image is
     * shown with rounded corners of radius 5.
     */
    private void doSetUpicHttp(String whole_url) {
        if (1 == mType) {
            mUpUrl = whole_url;
            new GlideUtils().displayRoundImage(whole_url, ivUp, 5);
        } else {
            mDownUrl = whole_url;
            new GlideUtils().displayRoundImage(whole_url, ivDown, 5);
        }
    }

    /**
     * Built with the no-argument constructor during activity construction, so it uses that
     * thread's looper. Messages: 0 updates the countdown text, 5 fetches the report, 6/7 are the
     * first and retry content checks, 8/9 the first and retry question checks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 更新倒计时文字
                case 0:
                    if (compressProgress != null) {
                        compressVideoDialog.setText(mDialogText);
                    }
                    break;
                //获取检测结果
                case 5:
                    // Message 5 is queued both after the tongue check and after the answers are
                    // submitted. While questions are open it is ignored, and once a report has
                    // opened it is ignored until the next upload.
                    if (!hasInquiry && !hasReport) {
                        getTongueContentHttp();
                    }
                    break;
                // Each attempt flag is set before the request, so onError can tell a first failure
                // from a failed retry.
                case 6:
                    mTongueContent = 1;
                    checkTongueContentHttp();
                    break;
                case 7:
                    mTongueContent = 2;
                    checkTongueContentHttp();
                    break;
                // The question-check flag works the same way: getQuestionOkHttp retries only when
                // this is 1.
                case 8:
                    mQuestionOk = 1;
                    getQuestionOkHttp();
                    break;
                case 9:
                    mQuestionOk = 2;
                    getQuestionOkHttp();
                    break;
            }
        }
    };

    /**
     * Shown with the tag "dialog" each time the countdown starts, reusing the same instance.
     */
    public void doCompressDialog() {
        if (compressVideoDialog == null) {
            compressVideoDialog = new CompressVideoDialog();
        }
        compressVideoDialog.show(getSupportFragmentManager(), "dialog");
    }

    private String compressProgress = "";
    private long lastTime = 0L;
    private long nowTime;

    /**
     * Holds answers in the order they were tapped; it is created at declaration and only cleared,
     * never set to null, in this class.
     */
    private List<TAnswerReq.InquiryAnswersDTO> mInquiryList = new ArrayList<>();

}
