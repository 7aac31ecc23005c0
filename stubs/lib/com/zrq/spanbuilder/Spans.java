// Stand-in for the SpanBuilder library (com.zrq.spanbuilder), not served here: builds styled text with framework spans.
package com.zrq.spanbuilder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * Styled text made by a fluent builder: each style call applies to the segment added by the
 * last text() call.
 */
public final class Spans extends SpannableStringBuilder {

    private Spans() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Appends text segments and styles the newest one. */
    public static final class Builder {
        private final Spans sb = new Spans();
        private int start;

        public Builder text(CharSequence text) {
            start = sb.length();
            sb.append(text);
            return this;
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color));
        }

        /** Text size in sp. */
        public Builder size(int sp) {
            return span(new AbsoluteSizeSpan(sp, true));
        }

        public Builder typeface(Typeface typeface) {
            return span(new FaceSpan(typeface));
        }

        public Builder strikeThrough() {
            return span(new StrikethroughSpan());
        }

        /** Makes the segment clickable and lets the TextView dispatch link clicks. */
        public Builder click(TextView textView, ClickableSpan clickableSpan) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return span(clickableSpan);
        }

        /** Draws the drawable resource in place of the segment, aligned to the baseline. */
        public Builder image(Context context, int resId) {
            return image(context, resId, ImageSpan.ALIGN_BASELINE);
        }

        /** verticalAlignment is one of ImageSpan.ALIGN_BOTTOM / ALIGN_BASELINE / ALIGN_CENTER. */
        public Builder image(Context context, int resId, int verticalAlignment) {
            return span(new ImageSpan(context, resId, verticalAlignment));
        }

        public Builder alignment(Layout.Alignment alignment) {
            return span(new AlignmentSpan.Standard(alignment));
        }

        public Spans build() {
            return sb;
        }

        private Builder span(Object what) {
            sb.setSpan(what, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }

    /** Applies a Typeface to the paint (TypefaceSpan(Typeface) needs API 28). */
    private static final class FaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.setTypeface(typeface);
        }
    }
}
