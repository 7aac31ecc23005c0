/*
 * Shows a full-width list dialog anchored to the bottom of the screen, built from a JSON array
 * string passed in at creation. newInstance stores that string in the arguments, and onCreate
 * parses it into StringItem rows. onCreateDialog then inflates the layout, binds the views and
 * fills the list through initListener and initShopRv. Tapping a row reports that row's id to the
 * optional listener and closes the dialog, while tapping the top text view only closes it.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.dialog.base.BaseDialogFragment;
import com.telmenix.bigfish.staple.listener.INormalBottomListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;

import java.util.ArrayList;
import java.util.List;

public class NormalBottomFragment extends BaseDialogFragment {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initShopRv around mList.
     */
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    /**
     * Starts empty and is replaced in onCreate by the parsed rows. The adapter holds this list, so
     * it must be set before initShopRv runs.
     */
    private List<StringItem> mList = new ArrayList<>();
    /**
     * Optional and set through setListener. While it is null, a row tap still closes the dialog
     * but reports nothing.
     */
    private INormalBottomListener mListener;

    /**
     * Takes the rows as a JSON array of StringItem objects and keeps them as a string under
     * "data", so the system can rebuild the fragment from its arguments.
     */
    public static NormalBottomFragment newInstance(String data) {
        NormalBottomFragment fragment = new NormalBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setListener(INormalBottomListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been created through newInstance; otherwise getArguments()
        // returns null and this line throws.
        mList = JSONArray.parseArray(getArguments().getString("data"), StringItem.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_normal_bottom, null);
        // Binding must come before initListener, which uses tv and rv.
        ButterKnife.bind(NormalBottomFragment.this, view);
        initListener();

        builder.setView(view);
        builder.setCancelable(false);
        setCancelable(true);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Anchoring the window to the bottom edge and stretching it to the full width gives the
        // bottom-sheet look.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        dialog.show();
        return dialog;
    }


    private void initListener() {
        initShopRv();
        tv.setOnClickListener(view->{
            dismiss();
        });
    }

    private void initShopRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_normal_bottom, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                // Only the first row hides its divider, so lines appear between rows only; with
                // three rows, positions 1 and 2 show it.
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv, item.getName());
                helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is reported before the dialog is dismissed.
                        if (mListener != null) {
                            mListener.onClick(item.getId());
                        }
                        dismiss();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }
}
