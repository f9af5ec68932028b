/*
 * Turns web URLs in the text into links in place, letting the supplied factory create the span
 * used for each URL.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

import com.zentevia.asiaplay.utils.UrlSpanFactory;

public final class LinkifyHelper {
    public static void linkify(SpannableStringBuilder spannableStringBuilder, UrlSpanFactory urlSpanFactory) {
        Linkify.addLinks(spannableStringBuilder, Linkify.WEB_URLS, urlSpanFactory);
    }
}
