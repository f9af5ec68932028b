/*
 * Runs Apple sign-in as a suspending call. It creates a cancellable continuation, configures an
 * AppleSignInHelper with a redirect URI and a random state, and builds the authorize URL. It then
 * shows that URL in a WebView inside a full-screen dialog. The helper holds the continuation
 * through its callback, and the helper is also given to the web client and to the dialog's cancel
 * listener. The method returns whatever the continuation's p() yields.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInConfig;
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInHelper;

import java.lang.ref.WeakReference;
import java.util.UUID;
import kotlin.coroutines.Continuation;

public final class AppleSignInFlow implements SignInProvider {

    @Override
    public final Object signInWithApple(FragmentActivity fragmentActivity, Continuation<? super LoginState> continuation) {
        new AppleSignInHelper(0);
        cg0 cancellableContinuation = new cg0<>(1, ffc.b(continuation));
        cancellableContinuation.q();
        // The same redirect URI goes into the config and the redirect_uri parameter, so the two
        // always match.
        String redirectUri = StringHelper.concat("https://" + UrlChecks.host, "/login/");
        // Each call gets a fresh UUID, used both as the config's state and as the state query
        // parameter.
        String uuid = UUID.randomUUID().toString();
        AppleSignInConfig config = new AppleSignInConfig(redirectUri, uuid);
        AppleSignInHelper helper = new AppleSignInHelper(0);
        AppleSignInCallback appleSignInCallback = new AppleSignInCallback(cancellableContinuation);
        helper.config = config;
        helper.callback = appleSignInCallback;
        Uri.Builder builder = Uri.parse(helper.authorizeUrl).buildUpon();
        // Requests a code plus an id_token with name and email scope, with the response posted
        // back as a form.
        builder.appendQueryParameter("response_type", "code id_token");
        builder.appendQueryParameter("client_id", "YOUR_CLIENT_ID");
        builder.appendQueryParameter("redirect_uri", redirectUri);
        builder.appendQueryParameter("scope", "name email");
        builder.appendQueryParameter("state", uuid);
        builder.appendQueryParameter("response_mode", "form_post");
        String authUrl = builder.build().toString();
        // Clears the helper's result before the page starts loading.
        helper.result = null;
        // The authorization page is shown in a WebView inside a full-screen dialog.
        WebView webView = new WebView(fragmentActivity);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebView.setWebContentsDebuggingEnabled(false);
        // The web client reaches the activity only through a weak reference, so the client does
        // not keep the activity reachable.
        WeakReference<FragmentActivity> activityReference = new WeakReference<>(fragmentActivity);
        webView.setWebViewClient(helper.new AppleWebViewClient(activityReference, webView));
        webView.loadUrl(authUrl);
        helper.dialog = new Dialog(fragmentActivity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        helper.dialog.setContentView(webView);
        Dialog dialog = helper.dialog;
        // Only the cancel listener receives the helper; the dismiss listener is built without it.
        dialog.setOnCancelListener(new AppleSignInCancelListener(helper));
        Dialog dialog2 = helper.dialog;
        dialog2.setOnDismissListener(new AppleSignInDismissListener());
        Dialog dialog3 = helper.dialog;
        dialog3.show();
        Object result = cancellableContinuation.p();
        h91 suspended = h91.COROUTINE_SUSPENDED;
        return result;
    }
}
