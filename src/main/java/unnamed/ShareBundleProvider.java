/*
 * Supplies share parameters for a ShareContent as a Bundle in two forms: a() builds it through
 * obb.a and b() through d56.b. Both get the app call's a() result and false.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

public final class ShareBundleProvider implements d42.a {
    public final ig appCall;
    public final ShareContent shareContent;

    public ShareBundleProvider(ig appCall, ShareContent shareContent) {
        this.appCall = appCall;
        this.shareContent = shareContent;
    }

    @Override // unnamed.d42.a
    public final Bundle a() {
        return obb.a(this.appCall.a(), this.shareContent, false);
    }

    @Override // unnamed.d42.a
    public final Bundle b() {
        return d56.b(this.appCall.a(), this.shareContent, false);
    }
}
