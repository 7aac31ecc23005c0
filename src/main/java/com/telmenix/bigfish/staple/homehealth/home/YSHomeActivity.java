/*
 * Builds the health-learning home screen from five lists. Two fixed grids come from BaseConstants
 * and open food, medical, water or tea pages. Three lists are filled from one doYSInfo response:
 * clothing items, a solar-term entry and sport entries. initEvent creates every adapter before
 * doHttp, because refreshView writes into those adapters and into the water and tea URLs that the
 * second grid's clicks read. Tapping a clothing item passes a JSON StringItem to
 * YSClothesDetailActivity, which chooses its share type from the season character this screen puts
 * in the name.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.HYSResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.homehealth.health.SolarActivity;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @titile : 学养生
 */
public class YSHomeActivity extends BaseShareActivity {
  /**
   * These adapters are fields because refreshView updates them after the response; the two fixed
   * grids keep their adapters local.
   */
  private BaseQuickAdapter<HYSResp.ClothesListDTO, BaseViewHolder> adapter;
  private BaseQuickAdapter<HYSResp.JqListDTO, BaseViewHolder> adapter3;
  private BaseQuickAdapter<HYSResp.SportListDTO, BaseViewHolder> adapter4;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.rv_1)
  RecyclerView rv1;
  @BindView(R.id.rv_2)
  RecyclerView rv2;
  @BindView(R.id.rv_3)
  RecyclerView rv3;
  @BindView(R.id.rv_4)
  RecyclerView rv4;
  @BindView(R.id.tv)
  TextView tv;
  @BindView(R.id.ll_sport)
  LinearLayout llSport;
  private List<HYSResp.JqListDTO> mList3 = new ArrayList<>();
  private List<HYSResp.SportListDTO> mList4 = new ArrayList<>();
  private List<HYSResp.ClothesListDTO> mList = new ArrayList<>();
  /**
   * Set only by refreshView, so it is null until the response arrives and taps on the water or tea
   * tile do nothing before then.
   */
  private String mWaterUrl;
  private String mTeaUrl;

  @Override
  protected int getContentResId() {
    return R.layout.activity_home_ys;
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    setBaseTitleContent("学养生");
    initRv();
    initRv1();
    initRv2();
    initRv3();
    initRv4();
    doHttp();
  }

  @Override
  public ShareReq getShareReq() {
    ShareReq shareReq = new ShareReq();
    shareReq.setType("tcm");
    return shareReq;
  }

  private void initRv1() {
    // Two-column grid over BaseConstants.getHYSList(). Tile id 1 opens FoodHomeActivity, id 2
    // opens MedicalHomeActivity, and any other id does nothing.
    rv1.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
    BaseQuickAdapter<StringItem, BaseViewHolder> adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_home_ys_2, BaseConstants.getHYSList()) {
      @Override
      protected void convert(BaseViewHolder helper, StringItem item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv);
        TextView tvContent = helper.getView(R.id.tv_1);
        iv.setImageResource(item.getResourceId());
        tvTitle.setText(item.getName());
        tvTitle.setTextColor(Color.parseColor(item.getColor()));
        // The subtitle appears in the second colour only when the item carries data; otherwise it
        // is set to GONE so the tile shows only icon and title.
        if (!TextUtils.isEmpty(item.getData())) {
          tvContent.setVisibility(View.VISIBLE);
          tvContent.setText(item.getData());
          tvContent.setTextColor(Color.parseColor(item.getColor1()));
        } else {
          tvContent.setVisibility(View.GONE);
        }
        ll.setOnClickListener(v -> {
          if (!isFinishing()) {
            int type = item.getId();
            switch (type) {
              case 1:
                doJumpActivity(FoodHomeActivity.class);
                break;
              case 2:
                doJumpActivity(MedicalHomeActivity.class);
                break;
            }
          }
        });
      }
    };
    rv1.setAdapter(adapter);
  }

  /**
   * Starts nothing once this activity is finishing, so a tap that lands while the screen closes
   * opens no new page.
   */
  private void doJumpActivity(Class<?> homeActivityClass) {
    if (!isFinishing()) {
      JumpActivityUtil.startActivityNoFinish(this, homeActivityClass);
    }
  }

  private void initRv2() {
    // Uses the same tile layout over getHYSList1(), but taps open an H5 page. Id 1 loads mWaterUrl
    // titled "水" and id 2 loads mTeaUrl titled "茶", each only when its URL is non-empty.
    rv2.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
    BaseQuickAdapter<StringItem, BaseViewHolder> adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_home_ys_2, BaseConstants.getHYSList1()) {
      @Override
      protected void convert(BaseViewHolder helper, StringItem item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv);
        TextView tvContent = helper.getView(R.id.tv_1);
        iv.setImageResource(item.getResourceId());
        tvTitle.setText(item.getName());
        tvTitle.setTextColor(Color.parseColor(item.getColor()));
        if (!TextUtils.isEmpty(item.getData())) {
          tvContent.setVisibility(View.VISIBLE);
          tvContent.setText(item.getData());
          tvContent.setTextColor(Color.parseColor(item.getColor1()));
        } else {
          tvContent.setVisibility(View.GONE);
        }
        ll.setOnClickListener(v -> {
          int type = item.getId();
          switch (type) {
            case 1:
              if (!TextUtils.isEmpty(mWaterUrl)) {
                doJumpPayH5Activity(mWaterUrl, "水");
              }
              break;
            case 2:
              if (!TextUtils.isEmpty(mTeaUrl)) {
                doJumpPayH5Activity(mTeaUrl, "茶");
              }
              break;
          }
        });
      }
    };
    rv2.setAdapter(adapter);
  }

  /**
   * 跳转至水或茶
   */
  private void doJumpPayH5Activity(String url, String title) {
    if (!isFinishing()) {
      // BaseConstants.jumpAct opens the page described by an H5Bean built from the URL and the
      // page title.
      H5Bean bean = new H5Bean(url, title);
      BaseConstants.jumpAct(this, bean);
    }
  }

  private void initRv() {
    // Four-column grid of clothing items bound to mList; setNewData later replaces that list with
    // the response list.
    rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
    adapter = new BaseQuickAdapter<HYSResp.ClothesListDTO, BaseViewHolder>(R.layout.item_home_ys_1, mList) {
      @Override
      protected void convert(BaseViewHolder helper, HYSResp.ClothesListDTO item) {
        ImageView iv = helper.getView(R.id.iv);
        // Glide is called only when an image URL is present.
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
          GlideUtils utils = new GlideUtils();
          utils.displayImage(BaseApps.getInstance(), item.getImage(), iv);
        }
        helper.setText(R.id.tv, item.getTitle());
        helper.getView(R.id.ll).setOnClickListener(v -> {
          if (!isFinishing()) {
            // The detail name is "衣-" plus the first character of the title. For example, the
            // title "春装" gives "衣-春", which the detail screen shows as its title and maps to share
            // type "tcm_11".
            StringItem stringItem = new StringItem(item.getId(), "衣-" + item.getTitle().substring(0, 1));
            JumpActivityUtil.startActivityNoFinishExtra(YSHomeActivity.this, YSClothesDetailActivity.class,
                "clothesDetail", JSON.toJSONString(stringItem));
          }
        });
      }
    };
    rv.setAdapter(adapter);
  }

  private void initRv3() {
    // Vertical list holding at most the single solar-term entry, and every row opens
    // SolarActivity.
    rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
    adapter3 = new BaseQuickAdapter<HYSResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_3, mList3) {
      @Override
      protected void convert(BaseViewHolder helper, HYSResp.JqListDTO item) {
        ImageView iv = helper.getView(R.id.iv);
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
          GlideUtils utils = new GlideUtils();
          utils.displayImage(BaseApps.getInstance(), item.getImage(), iv);
        }
        helper.setText(R.id.tv, item.getTitle());
        helper.setText(R.id.tv_1, item.getDescription());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!isFinishing()) {
              JumpActivityUtil.startActivityNoFinish(YSHomeActivity.this, SolarActivity.class);
            }
          }
        });
      }
    };
    rv3.setAdapter(adapter3);

  }

  private void initRv4() {
    rv4.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
    adapter4 = new BaseQuickAdapter<HYSResp.SportListDTO, BaseViewHolder>(R.layout.item_home_ys_3, mList4) {
      @Override
      protected void convert(BaseViewHolder helper, HYSResp.SportListDTO item) {
        ImageView iv = helper.getView(R.id.iv);
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
          GlideUtils utils = new GlideUtils();
          // Sport images are drawn with rounded corners of radius 10.
          utils.displayRoundImage(item.getImage(), iv, 10);
        }
        helper.setText(R.id.tv, item.getTitle());
        // The minute count is followed by "分钟", so 30 shows as "30分钟".
        helper.setText(R.id.tv_1, String.valueOf(item.getMinutes()) + "分钟");
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        });
      }
    };
    rv4.setAdapter(adapter4);

  }

  /**
   * 获取 首页 学
   */
  private void doHttp() {
    if (!isFinishing()) {
      // Unlike the detail screen, this request shows no progress dialog.
      FirstHttp.getInstance().doYSInfo(this, new IHttpListener() {
        @Override
        public void onSuccess(String msg) {
          if (!isFinishing()) {
            // Any exception from parsing or binding is caught with no message, and the sections
            // keep the state they were initialised with.
            try {
              refreshView(msg);
            } catch (Exception e) {
            }
          }
        }

        @Override
        public void onError(String msg) {
          if (!isFinishing()) {
            showToast(msg);
          }
        }
      });
    }
  }

  private void refreshView(String msg) {
    HYSResp resp = JSONObject.parseObject(msg, HYSResp.class);
    if (resp != null) {
      // An empty statement keeps the text already in tv.
      if (!TextUtils.isEmpty(resp.getStatement())) {
        tv.setText(resp.getStatement());
      }
      // The URLs are stored even when null, so a response without them leaves the water and tea
      // taps inactive.
      mWaterUrl = resp.getWater_url();
      mTeaUrl = resp.getTea_url();
      //衣
      if (resp.getClothes_list() != null && resp.getClothes_list().size() > 0) {
        rv.setVisibility(View.VISIBLE);
        adapter.setNewData(resp.getClothes_list());
      } else {
        rv.setVisibility(View.GONE);
      }
      //节气
      if (resp.getJq_list() != null) {
        mList3.clear();
        mList3.add(resp.getJq_list());
        rv3.setVisibility(View.VISIBLE);
        adapter3.notifyDataSetChanged();
      } else {
        rv3.setVisibility(View.GONE);
      }
      //运动
      llSport.setVisibility(View.GONE);
    }
  }
}
