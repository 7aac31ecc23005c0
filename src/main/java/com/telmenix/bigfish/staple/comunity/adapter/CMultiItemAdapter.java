/*
 * Binds a three-type community feed to a RecyclerView: a header row with the user's avatar, name,
 * close and publish buttons; post rows; and an empty-state row that opens the publish page. Each
 * post row shows author, title, optional media card or photo grid, time, pin mark, likes and a
 * nested comment list. Taps are handed to the ICNotifyIndexListener, and its ICCommentListener
 * callbacks update that row's likes, comments and divider in place rather than rebinding the row.
 * Titles longer than 56 characters toggle between collapsed and full text through doShowTitle.
 */
package com.telmenix.bigfish.staple.comunity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.item.community.CContentBean;
import com.telmenix.bigfish.staple.comunity.entity.CBean;
import com.telmenix.bigfish.staple.comunity.entity.CListResp;
import com.telmenix.bigfish.staple.comunity.listener.ICCommentListener;
import com.telmenix.bigfish.staple.comunity.listener.ICNotifyIndexListener;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.MobileInfoUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class CMultiItemAdapter extends BaseMultiItemQuickAdapter<CBean, BaseViewHolder> {
    /**
     * Used to launch H5 pages and to load image spans; every launch first checks it is non-null
     * and not finishing.
     */
    private Activity activity;
    /**
     * Receives every UI action from the rows: closing, publishing, photo viewing, the operate
     * popup and a position report on each bind.
     */
    private ICNotifyIndexListener listener;

    public CMultiItemAdapter(List<CBean> data, Activity activity, ICNotifyIndexListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
        // 绑定 layout 布局
        addItemType(1, R.layout.layout_commnutiy_head);
        addItemType(2, R.layout.layout_commnutiy_goods);
        addItemType(3, R.layout.layout_community_no_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, CBean item) {
        // Runs before the type switch, so the listener is told the position of every row as it is
        // bound, header and empty state included.
        listener.loadMore(helper.getLayoutPosition());
        switch (helper.getItemViewType()) {
            case 1:
                helper.getView(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.close();
                        }
                    }
                });
                LinearLayout llPublish = helper.getView(R.id.ll);
                llPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.publish();
                        }
                    }
                });
                ImageView iv = helper.getView(R.id.iv);
                // Avatar and nickname come from stored preferences rather than from the item, so
                // the header always shows the current user.
                String avatarUrl = SPUtils.get(BaseApps.getInstance(), "AVATAR");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    new GlideUtils().displayRoundImage(avatarUrl, iv, 8);
                } else {
                    iv.setImageResource(R.mipmap.ic_chat_default_head);
                }
                helper.setText(R.id.tv, SPUtils.get(BaseApps.getInstance(), "NICK_NAME"));
                ImageView ivBg = helper.getView(R.id.iv_bg);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
                // The background image height is computed from the screen width with factor 0.6,
                // and the overlay block is then pulled up so it overlaps the bottom 38dp of that
                // image; if up comes out as 648 and 38dp is 114px, topMargin becomes 534.
                int up = Tools.MultiRoundUp(DisplayUtils.getScreenWidth(BaseApps.getInstance()), 0.6f);
                params.height = up;
                ivBg.setLayoutParams(params);
                RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_bg.getLayoutParams();
                params2.topMargin = up - DisplayUtils.dip2px(BaseApps.getInstance(), 38);
                rl_bg.setLayoutParams(params2);
                break;
            case 2:
                lg.d("IndexBean.GOODS = " + JSON.toJSONString(item.getGoods()));
                // Post rows with no goods data bind nothing, so their views keep whatever they
                // last showed.
                if (item.getGoods() != null) {
                    LinearLayout ll_base = helper.getView(R.id.ll_base);
                    ImageView iv_second = helper.getView(R.id.iv_second);
                    TextView tv_third = helper.getView(R.id.tv_third);
                    LinearLayout llMedia = helper.getView(R.id.ll_media);
                    BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.iv_bg);
                    ImageView iv_third = helper.getView(R.id.iv_third);
                    ImageView iv_four = helper.getView(R.id.iv_four);
                    TextView tv_six = helper.getView(R.id.tv_six);
                    View line = helper.getView(R.id.line);

                    LinearLayout ll_other = helper.getView(R.id.ll_other);
                    RecyclerView rv = helper.getView(R.id.rv);

                    CListResp.RsListDTO data = item.getGoods();
                    if (data != null) {
                        String upic = data.getUpic();
                        if (!TextUtils.isEmpty(upic)) {
                            new GlideUtils().displayRoundImage(upic, iv_second, 4);
                        } else {
                            iv_second.setImageResource(R.mipmap.ic_chat_default_head);
                        }
                        helper.setText(R.id.tv_second, data.getName());
                        String title = data.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            tv_third.setVisibility(View.VISIBLE);
                            // On vivo devices the full title is always set as plain text and never
                            // gets the collapse toggle.
                            if (MobileInfoUtil.getBrand().toLowerCase().contains("vivo")) {
                                tv_third.setText(title);
                                tv_third.setTextColor(Color.parseColor("#222222"));
                                tv_third.setTextSize(16);
                            } else {
                                // A title of 80 characters goes to doShowTitle collapsed, showing
                                // characters 0 to 55 plus the expand link; a title of 56 or fewer
                                // is set directly.
                                if (title.length() > 56) {
                                    doShowTitle(tv_third, title, 1, ll_base);
                                } else {
                                    tv_third.setText(title);
                                    tv_third.setTextColor(Color.parseColor("#222222"));
                                    tv_third.setTextSize(16);
                                }
                            }
                        } else {
                            tv_third.setVisibility(View.GONE);
                        }
                    }
                    String content = data.getContent();
                    // Both media views are hidden before the content is inspected because rows are
                    // recycled; without this a post with no media would keep the previous post's
                    // card or grid.
                    llMedia.setVisibility(View.GONE);
                    bgaNinePhotoLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content)) {
                        // The content string is a JSON CContentBean whose type picks the display:
                        // 103 or 105 show a cover card, 104 a photo grid, any other value shows
                        // neither.
                        CContentBean o = JSONObject.parseObject(content, CContentBean.class);
                        if (103 == o.getType() || 105 == o.getType()) {
                            llMedia.setVisibility(View.VISIBLE);
                            String cover = o.getCover();
                            if (!TextUtils.isEmpty(cover)) {
                                new GlideUtils().displayRoundImage(cover, iv_third, 2);
                            } else {
                                iv_third.setImageResource(R.mipmap.img_default_error);
                            }
                            helper.setText(R.id.tv_four, o.getTitle());
                            // Tapping the card opens the content's URL in PayH5Activity, with the
                            // card title as page title, passed as a JSON H5Bean extra.
                            llMedia.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lg.d("社区 llMedia点击");
                                    if (o != null) {
                                        if (activity != null && !activity.isFinishing()) {
                                            H5Bean bean = new H5Bean(o.getUrl(), o.getTitle());
                                            JumpActivityUtil.startActivityNoFinishExtra(activity, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(bean));
                                        }
                                    }
                                }
                            });
                        } else if (104 == o.getType()) {
                            ArrayList<String> temp = o.getImgs();
                            // An empty image list leaves the grid hidden; otherwise the grid is
                            // shown collapsed and a photo tap passes the whole list and the tapped
                            // index to listener.showPic.
                            if (temp.size() > 0) {
                                bgaNinePhotoLayout.setVisibility(View.VISIBLE);
                                bgaNinePhotoLayout.setData(temp);
                                bgaNinePhotoLayout.setIsExpand(false);
                                bgaNinePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                                    @Override
                                    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                                        if (listener != null) {
                                            listener.showPic(temp, position);
                                        }
                                    }

                                    @Override
                                    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

                                    }

                                });
                            }
                        }
                    }

                    helper.setText(R.id.tv_five, DateYMUtil.getChatNewTime(Long.valueOf(data.getAdd_time())));
                    // The pin icon is shown only when is_top equals 1.
                    int isTop = data.getIs_top();
                    if (1 == isTop) {
                        iv_four.setVisibility(View.VISIBLE);
                    } else {
                        iv_four.setVisibility(View.GONE);
                    }
                    // State held in one-element arrays so the anonymous click and comment
                    // callbacks below can replace the current like flag and list references after
                    // this method returns.
                    final boolean[] isLike = {1 == data.getIs_like()};

                    final List[] likesBox = {data.getLike_list()};
                    dealLikes(likesBox[0], tv_six);

                    final List[] commentsBox = {data.getComment_list()};

                    // Hides or shows the likes/comments block and divider for the initial data
                    // before the popup can change it.
                    refreshLLOther(ll_other, line, likesBox[0], commentsBox[0]);
                    rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
                    // A fresh nested adapter is built on each bind; each comment renders as the
                    // commenter's name and a colon in bold dark blue, followed by the content in
                    // regular grey.
                    BaseQuickAdapter<CListResp.RsListDTO.CommentListDTO, BaseViewHolder> adapter = new BaseQuickAdapter<CListResp.RsListDTO.CommentListDTO, BaseViewHolder>(R.layout.item_commnutiy_goods, commentsBox[0]) {
                        @Override
                        protected void convert(BaseViewHolder helper, final CListResp.RsListDTO.CommentListDTO item) {
                            TextView tv = helper.getView(R.id.tv);
                            tv.setText(Spans.builder()
                                    .text(item.getName() + "：").color(Color.parseColor("#2E4071")).typeface(Typeface.DEFAULT_BOLD)
                                    .text(item.getContent()).color(Color.parseColor("#333333")).typeface(Typeface.DEFAULT)
                                    .build()
                            );
                            LinearLayout ll = helper.getView(R.id.ll);
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    };
                    rv.setAdapter(adapter);
                    adapter.setNewData(commentsBox[0]);
                    // A second box aliasing the same likes list, so that onLikes can swap in the
                    // updated list and later popups receive it.
                    final List[] likesBox1 = {likesBox[0]};
                    helper.getView(R.id.rl_operate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The popup gets its anchor view, the post, the current like
                                // state, the row position and the current lists, plus a callback
                                // that edits this row's views directly.
                                listener.showPop(helper.getView(R.id.rl_operate), data, isLike[0], helper.getLayoutPosition(), likesBox1[0], commentsBox[0], new ICCommentListener() {
                                    @Override
                                    public void onComment(CListResp.RsListDTO.CommentListDTO bean, List<CListResp.RsListDTO.LikeListDTO> likes, List<CListResp.RsListDTO.CommentListDTO> comments) {
                                        // The new comment is appended to the list the popup passed
                                        // back, that list becomes the current one, and the nested
                                        // adapter is given it so the comment appears without
                                        // rebinding the row.
                                        comments.add(bean);
                                        commentsBox[0] = comments;
                                        refreshLLOther(ll_other, line, likes, commentsBox[0]);
                                        adapter.setList(commentsBox[0]);
                                    }

                                    @Override
                                    public void onLikes(CListResp.RsListDTO.LikeListDTO bean, int type, List<CListResp.RsListDTO.LikeListDTO> likes, List<CListResp.RsListDTO.CommentListDTO> comments) {
                                        // Each like event flips the stored flag; type is forwarded
                                        // to getLikesData, where 1 adds the entry and 2 removes
                                        // it.
                                        isLike[0] = !isLike[0];
                                        likesBox1[0] = getLikesData(likes, type, bean);
                                        refreshLLOther(ll_other, line, likesBox1[0], comments);
                                        dealLikes(likesBox1[0], tv_six);
                                    }
                                });
                            }
                        }
                    });

                    // The title spans call performClick on this view, so tapping the title text
                    // also opens the detail page.
                    ll_base.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doJumpDetail(data);
                        }
                    });
                }
                break;
            case 3:
                // The empty-state text opens the publish page, whose address comes from
                // preferences, with the share icon hidden.
                helper.getView(R.id.tv_no_data).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null && !activity.isFinishing()) {
                            String path = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_PUBLISH");
                            H5Bean bean = new H5Bean(path, "发布");
                            bean.setHideShareIcon(1);
                            JumpActivityUtil.startActivityNoFinishExtra(activity, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(bean));
                        }
                    }
                });
                break;
        }
    }

    /**
     * Type 1 shows the first 56 characters followed by an expand link and icon; type 2 shows the
     * whole title with a link and icon that switch back to type 1. Callers must only pass titles
     * of at least 56 characters, since substring(0, 56) needs that length.
     */
    private void doShowTitle(TextView tv_third, String title, int type, LinearLayout ll_base) {
        if (1 == type) {
            // Clears any composing text before the spannable text replaces it.
            tv_third.clearComposingText();
            tv_third.setText(Spans.builder()
                    .text(title.substring(0, 56)).size(16).color(Color.parseColor("#222222"))
                    .click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            lg.d("doShowTitle1 = ");
                            ll_base.performClick();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#222222"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .text(" 全部 ").size(14).color(Color.parseColor("#AA5C14")).click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            doShowTitle(tv_third, title, 2, ll_base);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#00827D"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .text(" ").image(activity, R.mipmap.ic_e_l_nine_two, 1).alignment(Layout.Alignment.ALIGN_CENTER).click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            doShowTitle(tv_third, title, 2, ll_base);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#00827D"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .build()
            );
        } else {
            // Expanded form: the full title followed by the same link and a different icon, both
            // switching back to the collapsed form.
            tv_third.setText(Spans.builder()
                    .text(title).size(16).color(Color.parseColor("#222222"))
                    .click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            lg.d("doShowTitle2 = ");
                            ll_base.performClick();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#222222"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .text(" 全部 ").size(14).color(Color.parseColor("#AA5C14")).click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            doShowTitle(tv_third, title, 1, ll_base);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#00827D"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .text(" ").image(activity, R.mipmap.ic_e_l_nine_three, 1).click(tv_third, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            doShowTitle(tv_third, title, 1, ll_base);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#00827D"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .build()
            );
        }
    }

    /**
     * The block is shown when either list is non-empty, and the divider only when both are; a null
     * list counts as empty. Public so the popup callbacks in convert can call it after likes or
     * comments change.
     */
    public void refreshLLOther(LinearLayout ll_other, View line, List<CListResp.RsListDTO.LikeListDTO> likes, List<CListResp.RsListDTO.CommentListDTO> comments) {
        if ((likes != null && likes.size() > 0) || (comments != null && comments.size() > 0)) {
            ll_other.setVisibility(View.VISIBLE);
            if (likes != null && likes.size() > 0 && comments != null && comments.size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            ll_other.setVisibility(View.GONE);
        }
    }

    /**
     * Lists likers after a like icon; names [A, B] build " A, B," and the trailing comma is
     * dropped to give " A, B". An empty list hides the view.
     */
    final void dealLikes(List<CListResp.RsListDTO.LikeListDTO> mLikes, TextView tvSix) {
        if (mLikes.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mLikes.size(); i++) {
                sb.append(" " + mLikes.get(i).getName());
                sb.append(",");
            }
            tvSix.setVisibility(View.VISIBLE);
            tvSix.setText(Spans.builder()
                    .text(" ").image(activity, R.mipmap.ic_cc_six)
                    .text(sb.toString().substring(0, sb.length() - 1))
                    .build()
            );
        } else {
            tvSix.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the list in place and returns that same instance: type 1 appends bean; type 2
     * removes the last entry whose mid matches bean's, so mids [5, 7, 5] minus 5 become [5, 7];
     * any other type leaves it unchanged.
     */
    final List<CListResp.RsListDTO.LikeListDTO> getLikesData(List<CListResp.RsListDTO.LikeListDTO> likes, int type, CListResp.RsListDTO.LikeListDTO bean) {
        if (1 == type) {
            likes.add(bean);
        } else if (2 == type) {
            int delPosition = -1;
            if (likes.size() > 0) {
                for (int j = 0; j < likes.size(); j++) {
                    if (likes.get(j).getMid() == bean.getMid()) {
                        delPosition = j;
                    }
                }
                // The range check means that when no entry matches, delPosition stays -1 and
                // nothing is removed.
                if (delPosition >= 0 && delPosition <= likes.size() - 1) {
                    likes.remove(delPosition);
                }
                lg.d("社区 getLikesData delPosition = " + delPosition + " mLikes = " + JSON.toJSONString(likes));
            }
        }
        return likes;
    }

    /**
     * The detail address is the stored base path with the post id appended as the dynamic_id query
     * parameter, opened with the title "动态详情".
     */
    private void doJumpDetail(CListResp.RsListDTO data) {
        if (activity != null && !activity.isFinishing()) {
            String path = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_DETAIL");
            H5Bean bean = new H5Bean(path + "?dynamic_id=" + data.getId(), "动态详情");
            JumpActivityUtil.startActivityNoFinishExtra(activity, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(bean));
        }
    }
}
