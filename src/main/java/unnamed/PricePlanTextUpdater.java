/*
 * Runnable that reshapes a price-plan label and then sets its gradient colours. When the text view
 * reports more than one line and the pattern held by RegexPatterns.MATCHER_ALTERNATE matches
 * somewhere in text, run rebuilds the label as two lines. The first line ends just past the first
 * match and is sized to a fixed dimension. The second line holds the rest and is aligned to the
 * opposite side. With a single line or no match the displayed text is left untouched. In every
 * case the two gradient colours are then taken from PricePlanTubeBinder.resolveTitleColors, using
 * the stored plan, currency and the two flags.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.commonlib.regex.RegexPatterns;
import com.zentevia.asiaplay.commonlib.util.CustomizedSpanUtils;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PricePlanTextUpdater implements Runnable {

    public final LinearGradientTextView textView;
    public final String text;
    public final Context context;
    public final GqlPricePlanDetail pricePlanDetail;
    public final String currency;
    public final boolean showStrike;
    public final boolean showBadge;

    public PricePlanTextUpdater(LinearGradientTextView tv, Context ctx, String text,
                                GqlPricePlanDetail pricePlanDetail, String currency,
                                boolean showStrike, boolean showBadge) {
        this.textView = tv;
        this.context = ctx;
        this.text = text;
        this.pricePlanDetail = pricePlanDetail;
        this.currency = currency;
        this.showStrike = showStrike;
        this.showBadge = showBadge;
    }

    @Override
    public final void run() {
        // The split is only attempted when the current layout has already wrapped the label.
        if(textView.getLineCount() > 1) {
            Context ctx = context;
            // A pixel size, so the span below is built with dip set to false and the value is not
            // scaled again.
            final int textSize = ctx.getResources().getDimensionPixelSize(R.dimen.payment_plan_detail_calculated_price_text_size);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            vc7 regex = (vc7) RegexPatterns.MATCHER_ALTERNATE.getValue();
            Pattern pattern = regex.v;
            Matcher matcher = pattern.matcher(text);
            l55 match;
            // find(0) resets the matcher and searches from the start of the string; only the first
            // match is used.
            if (!matcher.find(0)) {
                match = null;
            } else {
                match = new l55(matcher, text);
            }

            if(match != null) {
                // split right after the end of the first match
                int end = match.a().w + 1;
                String textForFirstLine = text.substring(0, end);
                SpannableStringBuilder t = CustomizedSpanUtils.applySpans(textForFirstLine,
                    o5b.f(new AbsoluteSizeSpan(textSize, false)));
                String textForSecondLine = text.substring(end, text.length());
                spannableStringBuilder.append(t);
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(textForSecondLine);
                // The alignment span is shifted by one because of the inserted newline. For
                // example, with a 10-character text and end 4, the builder holds 4 characters, a
                // newline, then 6 characters, so the second line occupies 5 to 11, which is end +
                // 1 to length + 1. This assumes the spanned first part keeps the length of
                // textForFirstLine.
                spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    end + 1, text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStringBuilder);
            }
        }

        // Runs whether or not the text was rebuilt; the v and w fields of the result are unboxed
        // as the two colour ints.
        u56 colors = PricePlanTubeBinder.resolveTitleColors(context, pricePlanDetail, currency, showStrike, showBadge);
        textView.setGradientColors(((Number) colors.v).intValue(), ((Number) colors.w).intValue());
    }

}
