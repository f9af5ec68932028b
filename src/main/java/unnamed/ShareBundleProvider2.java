/*
 * Supplies share bundles for one app call, building the web or native form from the call's id, the
 * share content and the best-effort flag.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

public final class ShareBundleProvider2 implements ShareDialogHelper.ShareBundleSource {
    public final AppCall appCall;
    public final ShareContent<?, ?> shareContent;
    public final boolean isBestEffort;

    /**
     * z is kept as isBestEffort and passed unchanged to both bundle builders.
     */
    public ShareBundleProvider2(AppCall appCall, ShareContent<?, ?> shareContent, boolean z) {
        this.appCall = appCall;
        this.shareContent = shareContent;
        this.isBestEffort = z;
    }

    @Override
    public final Bundle getWebBundle() {
        // The call id is read from appCall at each request, not captured at construction.
        return WebShareBundleFactory.createWebBundle(this.appCall.getCallId(), this.shareContent, this.isBestEffort);
    }

    @Override
    public final Bundle getNativeBundle() {
        return FieldCodecB.createNativeBundle(this.appCall.getCallId(), this.shareContent, this.isBestEffort);
    }
}
