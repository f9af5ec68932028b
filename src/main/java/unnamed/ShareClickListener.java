/*
 * Click handler with two behaviours chosen by mode: mode 0 shares an article fragment's current
 * web page, and any other mode calls dismissIfAlive on a parental PIN fragment. Sharing takes the
 * WebView's URL and passes it through dj8.n with "/ed-says-m" and "/ed-says" when
 * edSaysMobilePattern finds a match. It then drops the device, version and token query parameters
 * and hands the result, with pageTitle, to ShareTool.shareWithThumbnail. The fragment must have
 * the type its mode expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalNewPinFragment;
import com.zentevia.asiaplay.tool.ShareTool;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing, and every other value selects dismissal.
     */
    public final int mode;

    public final BaseFragment fragment;

    public ShareClickListener(BaseFragment baseFragment, int i) {
        this.mode    = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                ArticleWebUrlFragment articleWebUrlFragment = (ArticleWebUrlFragment) baseFragment;
                WebViewLayoutBinding webViewLayoutBinding = articleWebUrlFragment.binding;
                String url = null;
                // Without a binding, or with no loaded URL, the click does nothing.
                if ((webViewLayoutBinding != null ? webViewLayoutBinding.webView.getUrl() : null) != null) {
                    FragmentActivity activity = articleWebUrlFragment.getActivity();
                    WebViewLayoutBinding webViewLayoutBinding2 = articleWebUrlFragment.binding;
                    Intrinsics.checkNotNull(webViewLayoutBinding2);
                    String url2 = webViewLayoutBinding2.webView.getUrl();
                    if (url2 != null && articleWebUrlFragment.edSaysMobilePattern.matcher(url2).find()) {
                        url2 = dj8.n(url2, "/ed-says-m", "/ed-says");
                    }
                    url = url2;
                    if (url != null) {
                        // With no attached activity the click does nothing.
                        if (activity != null) {
                            Uri uri = Uri.parse(url);
                            UrlBuilder urlBuilder = new UrlBuilder(uri);
                            if (uri != null) {
                                // Rebuild the query without device and token parameters
                                Set<String> queryParameterNames = uri.getQueryParameterNames();
                                Uri.Builder clearQueryBuilder = urlBuilder.uri.buildUpon().clearQuery();
                                if (queryParameterNames != null) {
                                    for (String str : queryParameterNames) {
                                        // Example: "?id=5&access_token=abc&deviceType=tv" becomes
                                        // "?id=5". Names are compared case-sensitively, so
                                        // "Access_Token" would be kept.
                                        if (!TextUtils.equals(str, "deviceType") && !TextUtils.equals(str, "deviceModel") && !TextUtils.equals(str, "appVersion") && !TextUtils.equals(str, "refresh_token") && !TextUtils.equals(str, "access_token")) {
                                            List<String> queryParameters = urlBuilder.uri.getQueryParameters(str);
                                            // Every value of a repeated name is kept, so
                                            // "?tag=a&tag=b" still has both.
                                            if (queryParameters != null && !queryParameters.isEmpty()) {
                                                for (String parameterValue : queryParameters) {
                                                    clearQueryBuilder.appendQueryParameter(str, parameterValue);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The filtered query replaces the builder's URI before the share
                                // URL is built from it.
                                urlBuilder.uri = clearQueryBuilder.build();
                            }
                            String shareUrl = urlBuilder.build().toString();
                            Intrinsics.checkNotNullExpressionValue(shareUrl, "buildToString(...)");
                            try {
                                ShareTool.shareWithThumbnail(articleWebUrlFragment.I0(), articleWebUrlFragment.pageTitle, shareUrl);
                                return;
                            } catch (IllegalStateException e) {
                                int i2 = LogConfig.level;
                                e.printStackTrace();
                                Unit unit = Unit.INSTANCE;
                                int logLevel = CPLog.level;
                                return;
                            }
                        }
                    }
                }
                return;
            default:
                ((ParentalNewPinFragment) baseFragment).dismissIfAlive();
                return;
        }
    }
}
