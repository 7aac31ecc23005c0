/*
 * Shows the detail page for one clothing item. initEvent reads a JSON-encoded StringItem from the
 * "clothesDetail" intent extra, titles the page with its name, sets up the factor list and
 * requests the detail by the item's id. The response fills the factor list, a header image from
 * the info field and the explanation text, with each HTML fragment rewritten so that paragraphs
 * become line breaks. Sharing reads the same parsed item, so getShareReq and getShareDType depend
 * on initEvent having found a non-empty extra.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.NormalDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @titile : 衣 明细
 */
public class YSClothesDetailActivity extends BaseShareActivity {
  @BindView(R.id.iv)
  ImageView iv;
  @BindView(R.id.tv)
  TextView tv;
  @BindView(R.id.rv)
  RecyclerView rv;
  private List<NormalDetailResp.FactorsDTO> mList = new ArrayList<>();
  private BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder> adapter;
  private StringItem item;

  @Override
  protected int getContentResId() {
    return R.layout.activity_h_clothes_detail;
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    String string = getIntent().getStringExtra("clothesDetail");
    // With an empty or absent extra nothing below runs: there is no list setup and no request, and
    // item stays null.
    if (!TextUtils.isEmpty(string)) {
      item = JSONObject.parseObject(string, StringItem.class);
      if (!TextUtils.isEmpty(item.getName())) {
        setBaseTitleContent(item.getName());
      }
      // The adapter must exist before doHttp, because refreshView calls setNewData on it.
      initRv();
      doHttp(item.getId());
    }

  }

  @Override
  public ShareReq getShareReq() {
    ShareReq shareReq = new ShareReq();
    shareReq.setType(getShareDType());
    shareReq.setSuffix("id = " + item.getId());
    return shareReq;
  }

  /**
   * Picks the share type from the first season character found in the name, checked in the order
   * 春, 夏, 秋, 冬. For a name such as "衣-夏" the result is "tcm_12", and a name with none of them
   * gives an empty string.
   */
  public String getShareDType() {
    return item.getName().contains("春") ? "tcm_11" : item.getName().contains("夏") ? "tcm_12" :
        item.getName().contains("秋") ? "tcm_13" : item.getName().contains("冬") ? "tcm_14" : "";
  }

  private void initRv() {
    rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
    adapter = new BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder>(R.layout.item_ys_clothes_1, mList) {
      @Override
      protected void convert(BaseViewHolder helper, NormalDetailResp.FactorsDTO item) {
        TextView tvContent = helper.getView(R.id.tv);
        TextView tvContent1 = helper.getView(R.id.tv_1);
        tvContent.setText(item.getTitle());
        // Dropping "</p>" and turning "<p>" into "<br/>" makes "<p>a</p><p>b</p>" become
        // "<br/>a<br/>b", one line per paragraph.
        tvContent1.setText(Html.fromHtml(item.getContent().replaceAll("</p>", "").replaceAll("<p>", "<br/>")));
      }
    };
    rv.setAdapter(adapter);
  }

  /**
   * 获取 衣 详情
   */
  private void doHttp(int id) {
    if (!isFinishing()) {
      showProgressDialog();
      FirstHttp.getInstance().getClothesDetail(this, id, new IHttpListener() {
        @Override
        public void onSuccess(String msg) {
          // The dialog is dismissed before parsing, so a failure in refreshView still closes it
          // and only shows the parse-failure toast.
          try {
            if (!isFinishing()) {
              dismissProgressDialog();
              refreshView(msg);
            }
          } catch (Exception e) {
            showToast("数据解析失败");
          }
        }

        @Override
        public void onError(String msg) {
          if (!isFinishing()) {
            dismissProgressDialog();
            showToast(msg);
          }
        }
      });
    }
  }

  private void refreshView(String msg) {
    NormalDetailResp resp = JSONObject.parseObject(msg, NormalDetailResp.class);
    if (resp != null) {
      // An empty or missing factor list leaves whatever rows the adapter already holds.
      if (resp.getFactors() != null && resp.getFactors().size() > 0) {
        adapter.setNewData(resp.getFactors());
      }
      if (resp.getInfo() != null && !TextUtils.isEmpty(resp.getInfo())) {
        GlideUtils utils = new GlideUtils();
        utils.displayImage(BaseApps.getInstance(), resp.getInfo(), iv);
      }
      tv.setText(Html.fromHtml(resp.getExplain().replaceAll("</p>", "").replaceAll("<p>", "<br/>")));
    }
  }
}
