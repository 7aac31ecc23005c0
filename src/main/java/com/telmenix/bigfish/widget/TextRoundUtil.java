/*
 * Splits or shortens text to fit an area as wide as the screen minus 146dp. addText estimates a
 * capacity of three lines at a fixed 13dp per character and puts the overflow into a second
 * TextView. ellipsizeString measures with the TextView's own Paint and, for text at least two
 * widths long, rebuilds it from the first three broken lines. addText writes the static count and
 * textTotalWidth fields, which every caller shares.
 */
package com.telmenix.bigfish.widget;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.uuzuche.lib_zxing.DisplayUtil;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class TextRoundUtil {
    int screenWidth = 0;
    float textWidth = 0;
    static int count = 0;//前半部分可显示的字数
    static float textTotalWidth = 0;//插入指定位置前所有的文字的总宽度

    static Paint paint = new Paint();

    /**
     * 根据分割点将text分割成两部分
     * @param text 所有的text
     * @param tv_right 要显示的前半部分的textview
     * @param tv_bottom 要显示剩余部分的textview,如果不存在则隐藏
     */
    public static void   addText(String text, TextView tv_right, TextView tv_bottom){
        float screenWidth = DisplayUtils.getScreenWidth(BaseApps.getInstance())- DisplayUtil.dip2px(BaseApps.getInstance(),146);
        int temp = DisplayUtil.dip2px(BaseApps.getInstance(),13);
        // Example: a 1080px screen with 146dp as 438px leaves 642px, and 13dp as 39px gives 16
        // characters per line (642 / 39 truncated), so count = 48.
        count = (int) (screenWidth / temp) * 3;
        float width =DisplayUtil.dip2px(BaseApps.getInstance(),13);//文字一个正方形大小
        textTotalWidth = width * count;
        int allNumber = text.length();
        // When the length equals count, all text fits and tv_bottom is hidden.
        if (count >= allNumber) {//字数不够,全部显示
            tv_right.setText(text);
            tv_bottom.setVisibility(View.GONE);
        }else {//字数多,则先显示部分,剩余部分显示在下方
            // The first count characters go to tv_right and the rest, which is never empty here,
            // to tv_bottom.
            tv_right.setText(text.substring(0, count));
            tv_bottom.setVisibility(View.VISIBLE);
            tv_bottom.setText(text.substring(count));
        }
    }


    /**
     *
     * @param textView 要显示的文本工具
     * @param text 要显示的文本
     * @return 通过计算要保留的宽度的文本
     */
    public static String ellipsizeString(TextView textView, String text){
        float screenWidth = DisplayUtils.getScreenWidth(BaseApps.getInstance())- DisplayUtil.dip2px(BaseApps.getInstance(),146);
        Paint  mPaint = textView.getPaint();
        float textWidth = mPaint.measureText(text);
        lg.d("w==="+textWidth);
        lg.d("w2==="+(screenWidth ));
        float width = mPaint.measureText(text);
        // textWidth and width come from the same measurement, so text narrower than two widths
        // comes back unchanged and only text two or more widths long is split.
        if (textWidth < screenWidth) {
            return text;
        } else {
            lg.d("w==="+textWidth);
            lg.d("w2==="+(screenWidth * 2));
            if(width < (screenWidth * 2)) {
                return text;
            }
            List<String> splitStrings = new ArrayList<>();
            int start = 0;
            int lineStart = 0;
            // Each pass uses breakText to take as many characters as fit in one width, starting
            // where the previous line ended. start is increased by each line's starting offset, so
            // it is a running sum of line starts rather than the current position in the text.
            while (start < text.length()) {
                start += lineStart;
                int lineEnd = mPaint.breakText(text, lineStart, text.length(), true, screenWidth, null) + lineStart;
                splitStrings.add(text.substring(lineStart, lineEnd));
                lineStart = lineEnd;
            }
            StringBuilder sb = new StringBuilder();
            // Only the first three lines are kept.
            if (splitStrings.size() > 0) sb.append(splitStrings.get(0));
            if (splitStrings.size() > 1) sb.append(splitStrings.get(1));
            if (splitStrings.size() > 2) sb.append(splitStrings.get(2));
            // The last character of the joined lines is dropped; three 10-character lines give the
            // first 29 characters.
            return sb.substring(0, sb.length() - 1).toString();
        }
    }
}
