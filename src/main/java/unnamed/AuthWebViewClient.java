/*
 * WebView client that keeps the default page start and finish behaviour after non-null checks,
 * answers HTTP authentication challenges, and leaves SSL errors to the base class. Credentials are
 * sent only to hosts the test-environment check accepts, and every other challenge is cancelled.
 */
package unnamed;

import com.zentevia.asiaplay.ZenteViaWebPage;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentevia.asiaplay.tool.DeveloperHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AuthWebViewClient extends WebViewClient {
   public final void onPageFinished(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      super.onPageFinished(view, url);
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      super.onPageStarted(view, url, favicon);
   }

   public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(handler, "handler");
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(realm, "realm");
      // Credentials come from DeveloperHelper and are sent only when isTestEnvUrl accepts the
      // host. Otherwise cancel ends the challenge without sending any credentials.
      if (ZenteViaWebPage.isTestEnvUrl(host)) {
         handler.proceed(DeveloperHelper.getTestUatUser(), DeveloperHelper.getTestUatPassword());
      } else {
         handler.cancel();
      }

   }

   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(handler, "handler");
      Intrinsics.checkNotNullParameter(error, "error");
      error.toString();
      // The base implementation decides the outcome; by default it cancels the load.
      super.onReceivedSslError(view, handler, error);
   }
}
