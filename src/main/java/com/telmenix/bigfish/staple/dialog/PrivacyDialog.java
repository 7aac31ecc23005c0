/*
 * Shows a privacy consent dialog whose two buttons get their meaning from the caller.
 * onCreateDialog inflates the layout and fills three text views with colored spans. Two of those
 * spans are tappable links that open agreement pages through BaseConstants.jumpAgreeDeal, and each
 * button tap is forwarded to the OnButtonClickListener. onStart later widens the window to the
 * screen width, makes it non-cancelable and clears its background.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.zrq.spanbuilder.Spans;

public class PrivacyDialog extends DialogFragment {
    private TextView tv;
    private TextView tvEnd;
    private TextView tvContent;

    private Button mBtnLeft;
    private Button mBtnRight;

    /**
     * A plain field, so it is null again after the system recreates the fragment, and button taps
     * then do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate it.
     */
    public PrivacyDialog() {

    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;
    }


    @Override
    public void onStart() {
        super.onStart();
        //去掉Dialog默认的padding
        DisplayMetrics dm = new DisplayMetrics();
        // Runs on every start, after onCreateDialog has built the dialog, so the window can be
        // sized here. The width becomes the display width in pixels and the height stays whatever
        // the window already has.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Back presses and outside taps can't close the dialog, and the button handlers shown here
        // don't dismiss it either.
        getDialog().setCancelable(false);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy_first, null);

        tv = view.findViewById(R.id.tv);
        tvEnd = view.findViewById(R.id.tv_end);
        tvContent = view.findViewById(R.id.tv_content);

        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);

        tv.setText(Spans.builder().text("欢迎您使用" + BaseApps.getInstance().getString(R.string.app_name) + "：").color(Color.parseColor("#80838C")).build());
        // The text is built as one chain: plain lead-in, policy link, joining word, agreement
        // link, then the closing paragraph, each piece followed by its color.
        tvContent.setText(Spans.builder()
                .text("我们将通过").color(Color.parseColor("#80838C"))
                .text("《隐私政策》").color(Color.parseColor("#0FB794"))
                .click(tvContent, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The privacy-policy link passes code 2 to jumpAgreeDeal, and the
                        // user-agreement link below passes 1.
                        BaseConstants.jumpAgreeDeal(getActivity(), 2);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the standard link styling, and the underline is then
                        // turned off, here and in the second link.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .text("和").color(Color.parseColor("#80838C"))
                .text("《用户协议》").color(Color.parseColor("#0FB794"))
                .click(tvContent, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        BaseConstants.jumpAgreeDeal(getActivity(), 1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .text("帮助您了解我们收集、使用、储存和共享个人新的情况，特别是我们所采集的个人信息类型与用途对应关系。此外，您还能了解您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。").color(Color.parseColor("#80838C"))
                .build());

        tvEnd.setText(Spans.builder()
                .text("如您同意，请点击下方按钮开始接受我们的服务").color(Color.parseColor("#80838C"))
                .build())
        ;
        // Both buttons only pass the clicked view to the listener when one is set; neither closes
        // the dialog.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftButtonClick(v);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRightButtonClick(v);
            }
        });
        builder.setView(view);
        return builder.create();
    }


    /**
     * Starts the given activity from the host activity without finishing the host.
     */
    private void startActivityNoFinish(Class<?> cls){
        Intent intent=new Intent(getActivity(), cls);
        getActivity().startActivity(intent);
    }
    private void doLeftButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onLeftButtonClick(v);
        }
    }

    private void doRightButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onRightButtonClick(v);
        }
    }

    public interface OnButtonClickListener {
        void onLeftButtonClick(View v);

        void onRightButtonClick(View v);
    }

}
