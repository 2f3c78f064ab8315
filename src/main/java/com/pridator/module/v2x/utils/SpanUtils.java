package com.pridator.module.v2x.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text from parts, each styled by the calls that follow its append:
 * with(tv).append("123").setFontSize(82).append("M").setFontSize(30).create().
 */
public class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mPartStart;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        mPartStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    /**
     * Size in px of the part last appended.
     */
    public SpanUtils setFontSize(int size) {
        mBuilder.setSpan(new AbsoluteSizeSpan(size), mPartStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Sets the built text on the TextView.
     */
    public void create() {
        mTextView.setText(mBuilder);
    }
}
