/*
 * Shows a vertical list of choices parsed from a JSON string and reports the one tapped. The
 * constructor stores the JSON; onCreate builds the adapter over an empty list and then parses the
 * string into a ChooseBean whose list is handed to the adapter. Tapping a row serializes that item
 * back to JSON, hands it to the listener and dismisses the dialog.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ChooseBean;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends Dialog {
    private RecyclerView rv;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    /**
     * Starts empty and is the list the adapter is built on.
     */
    private List<StringItem> mList = new ArrayList<>();
    private Activity activity;
    private String mStr;
    private ISuccessListener mListener;

    public ChooseDialog(Context context, Activity activity, String str, ISuccessListener listener) {
        super(context);
        this.activity = activity;
        this.mStr = str;
        this.mListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        initView();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        initRv();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must follow initRv, since doJudge feeds data into the adapter created there.
        doJudge();

    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_choose, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                TextView view = helper.getView(R.id.tv);
                // Chosen items are drawn in green, the rest in grey.
                if (item.isChoose()) {
                    view.setTextColor(Color.parseColor("#0FB794"));
                } else {
                    view.setTextColor(Color.parseColor("#999999"));
                }
                view.setText(item.getName());

                // The divider under a row is hidden only on the last row; with three items,
                // position 2 hides it and positions 0 and 1 show it.
                if (helper.getLayoutPosition() == adapter.getData().size() - 1) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }


                // The dialog is dismissed even when no listener was supplied.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSuccess(JSON.toJSONString(item));
                        }
                        dismiss();
                    }
                });

            }
        };
        rv.setAdapter(adapter);
    }

    private void doJudge() {
        try {
            // An empty string leaves the list empty; malformed JSON or any other exception during
            // parsing is caught and only logged, so the dialog still opens with no rows.
            if (!TextUtils.isEmpty(mStr)) {
                ChooseBean bean = JSON.parseObject(mStr, ChooseBean.class);
                adapter.setNewData(bean.getList());
                lg.d("httpError mStr  e = " + mStr);
            }
        } catch (Exception e) {
            lg.d("httpError e = " + e.getLocalizedMessage());
        }
    }
}
