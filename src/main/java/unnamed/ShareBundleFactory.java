/*
 * Builds share parameters for one app call in two forms. createNativeBundle uses FieldCodecB and
 * createWebBundle uses WebBundleFactory. Both are given the call's id, the share content and the
 * platform-extras flag captured at construction.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

public final class ShareBundleFactory implements ShareDialogSupport.ShareBundleSource {
    public final AppCall source;
    public final ShareContent<?, ?> shareContent;
    /**
     * Passed unchanged to both bundle builders.
     */
    public final boolean shouldAddPlatformExtras;

    public ShareBundleFactory(AppCall appCall, ShareContent<?, ?> shareContent, boolean shouldAddPlatformExtras) {
        this.source = appCall;
        this.shareContent = shareContent;
        this.shouldAddPlatformExtras = shouldAddPlatformExtras;
    }

    @Override
    public final Bundle createNativeBundle() {
        return FieldCodecB.create(this.source.getCallId(), this.shareContent, this.shouldAddPlatformExtras);
    }

    @Override
    public final Bundle createWebBundle() {
        return WebBundleFactory.create(this.source.getCallId(), this.shareContent, this.shouldAddPlatformExtras);
    }
}
