/*
 * Clipboard helpers. One reads the first clip item's text, one passes non-empty text that
 * H5Constants.isWhiteActivity does not accept to the listener's doHttpUrl, and one clears the
 * clipboard.
 */
package com.telmenix.bigfish.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telmenix.bigfish.staple.h5.base.H5Constants;
import com.telmenix.bigfish.staple.listener.IParseClipboardListener;

public class ToolKits {

    /**
     * 获取剪切板内容
     */
    public static String getClipboardContent(Context context) {
        // Returns null when there is no clipboard service, no clip, no items or empty text; only
        // the first item is read.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData data = cm.getPrimaryClip();
            if (data != null) {
                if (data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    if (item != null && item.getText() != null && !TextUtils.isEmpty(item.getText().toString())) {
                        return item.getText().toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 处理剪贴板
     */
    public static void parseClipboardContent(String txt, IParseClipboardListener parseClipboardListener) {
        Log.d("MediaText", "txt = " + txt);
        // Null or empty text is skipped, and so is text that isWhiteActivity returns true for;
        // trimming happens only after these checks, so whitespace-only text reaches the listener
        // as an empty string.
        if (!TextUtils.isEmpty(txt) && !H5Constants.isWhiteActivity(txt)) {
            if (parseClipboardListener != null) {
                parseClipboardListener.doHttpUrl(txt.trim());
            }
        }
    }

    /**
     * 清空剪贴板
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                ClipData data = cm.getPrimaryClip();
                // If there is no current clip, setPrimaryClip(null) throws and the catch logs it,
                // so setText is skipped; otherwise the clip is set again and then replaced by null
                // text.
                cm.setPrimaryClip(data);
                cm.setText(null);
            } catch (Exception e) {
                Log.d("TAG", "清空剪切板：" + e.getMessage());
                return;
            }
        }
    }
}
