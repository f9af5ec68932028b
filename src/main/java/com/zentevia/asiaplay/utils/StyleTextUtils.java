/*
 * Text styling helpers. toStyledText turns bracket or asterisk markers into bold HTML and parses
 * it into spans. Two helpers copy a CharSequence into a SpannableStringBuilder with a size or
 * style span. Two more give a TextView fixed colours and centring as a gray or orange button.
 */
package com.zentevia.asiaplay.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;

import java.util.Locale;

public class StyleTextUtils {

    /**
     * Null or empty input comes back unchanged, without spans.
     */
    public static CharSequence toStyledText(String text) {
        CharSequence styledText = text;

        if (!TextUtils.isEmpty(text)) {
            // Chinese locales bold the text inside full-width brackets and keep the brackets, e.g.
            // 【新】 becomes 【<b>新</b>】.
            if (LocaleUtils.isChineseLocale(Locale.getDefault())) {
                text = text.replace("【", "【<b>");
                text = text.replace("】", "</b>】");
            } else {
                // Elsewhere each asterisk toggles bold italic: the first opens the tags, the next
                // closes them, and the asterisks are dropped, so "Try *this* now" becomes "Try
                // <b><em>this</em></b> now".
                boolean isEMStart = true;
                int len = text.length();
                StringBuilder sb = new StringBuilder(len);

                for (int i = 0; i < len; i++) {
                    char c = text.charAt(i);

                    if (c == '*') {
                        if (isEMStart) {
                            sb.append("<b><em>");
                        } else {
                            sb.append("</em></b>");
                        }

                        isEMStart = !isEMStart;
                    } else {
                        sb.append(c);
                    }
                }

                text = sb.toString();
            }

            // Html.fromHtml also parses any other markup in the text; if it throws, the original
            // input comes back, unmarked and unstyled.
            try {
                styledText = Html.fromHtml(text);
            } catch (Exception e) {
                // keep the unstyled text
            }
        }

        return styledText;
    }

    /**
     * Appends two newlines and sizes only the last one, so the blank line has the given height; dp
     * chooses dp over pixels. Empty input gives an empty builder, not the input.
     */
    public static CharSequence appendSizedNewline(CharSequence cs, int newlineSize, boolean dp) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(cs)) {
            ssb.append(cs).append("\n\n");

            AbsoluteSizeSpan newlineSpan = new AbsoluteSizeSpan(newlineSize, dp);
            // The span covers just the final character, the second newline.
            ssb.setSpan(newlineSpan, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Applies a Typeface style constant such as bold across the whole copy; empty input gives an
     * empty builder.
     */
    public static CharSequence applyStyleSpan(CharSequence cs, int style) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(cs)) {
            ssb.append(cs);
            StyleSpan span = new StyleSpan(style);
            ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Sets a colour-resource background, a colour-state-list text colour and centred gravity.
     */
    public static void styleGrayButton(TextView btn) {
        Context context = btn.getContext();
        btn.setBackgroundResource(R.color.gray_button_background);
        btn.setTextColor(AppCompatResources.getColorStateList(context, R.color.gray_button_text_color));
        btn.setGravity(Gravity.CENTER);
    }

    /**
     * Same as the gray button, but the background is a drawable loaded through ResourcesCompat.
     */
    public static void styleOrangeButton(TextView btn) {
        Context context = btn.getContext();
        btn.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_orange_button, null));
        btn.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_orange_button_text));
        btn.setGravity(Gravity.CENTER);
    }

}
