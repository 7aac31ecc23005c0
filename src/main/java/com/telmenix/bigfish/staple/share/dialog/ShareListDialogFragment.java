/*
 * Bottom-anchored share dialog that lays the share targets out in a four-column grid and reports
 * the tapped target to an IOnShareListener. Callers create it with newInstance and then call
 * setListener with three visibility flags. onCreateDialog inflates the layout, binds views and
 * builds the grid from BaseConstants.getShareList using those flags. Each item's numeric id
 * selects the listener method to call, and the dialog then dismisses itself. The flags must be set
 * before the dialog is created, because the list is built only there.
 */
package com.telmenix.bigfish.staple.share.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.dialog.base.BaseDialogFragment;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.staple.share.listener.IOnShareListener;
import com.telmenix.bigfish.ui.app.BaseApps;

public class ShareListDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * May be null; every click checks it before calling.
     */
    private IOnShareListener mListener;

    /**
     * All three default to false and are passed to getShareList to decide which optional items
     * appear.
     */
    private boolean mShowRefresh;
    private boolean mShowTransfer;
    private boolean mShowCommunity;

    public static ShareListDialogFragment newInstance() {
        ShareListDialogFragment fragment = new ShareListDialogFragment();
        return fragment;
    }

    /**
     * Shortcut that turns off all three optional items.
     */
    public void setListener(IOnShareListener listener) {
        setListener(false, false, false, listener);
    }

    /**
     * The Boolean arguments are unboxed into primitive fields, so none of them may be null.
     */
    public void setListener(Boolean showRefresh, Boolean showTransfer, Boolean showCommunity, IOnShareListener listener) {
        mListener = listener;
        mShowRefresh = showRefresh;
        mShowTransfer = showTransfer;
        mShowCommunity = showCommunity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_share, null);
        // Binding must come before initListener, because initShopRv uses rv.
        ButterKnife.bind(this, view);
        initListener();
        builder.setView(view);
        builder.setCancelable(false);
        // DialogFragment applies its own cancelable flag to the dialog it returns, so this true
        // value is the one in effect.
        setCancelable(true);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the window to the bottom edge, 90 pixels up, at full width.
        params.gravity = Gravity.BOTTOM;
        params.y = 90;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    private void initListener() {
        initShopRv();
    }

    private void initShopRv() {

        // Four items per row, using the application context.
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        // The item list is fetched once here, so later flag changes do not affect an open dialog.
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_share_vertical, BaseConstants.getShareList(mShowRefresh, mShowTransfer, mShowCommunity)) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setText(R.id.tv, item.getName());
                ((ImageView) helper.getView(R.id.iv)).setImageResource(item.getResourceId());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids 1 to 9 map to listener methods; any other id calls nothing and only
                        // dismisses.
                        switch (item.getId()) {
                            case 1:
                                if (mListener != null){
                                    mListener.onWWX();
                                }
                                break;
                            case 2:
                                if (mListener != null)
                                    mListener.onWX();

                                break;
                            case 3:
                                if (mListener != null)
                                    mListener.onWxCircle();

                                break;
                            case 4:
                                if (mListener != null)
                                    mListener.onQQ();

                                break;
                            case 5:
                                if (mListener != null)
                                    mListener.onCopy();

                                break;
                            case 6:
                                if (mListener != null)
                                    mListener.onTransfer();

                                break;
                            case 7:
                                if (mListener != null)
                                    mListener.onRefresh();

                                break;
                            case 8:
                                if (mListener != null)
                                    mListener.onS22();
                                break;
                            case 9:
                                if (mListener != null)
                                    mListener.onCommunity();
                                break;
                        }
                        // Runs after every tap, including when there is no listener or the id is
                        // unknown.
                        dismiss();
                    }
                });

            }
        };
        rv.setAdapter(adapter);

    }
}
