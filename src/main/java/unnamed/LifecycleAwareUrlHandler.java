/*
 * Given a URL, builds a MyAccountWebViewFragment through the page factory for the held page type
 * and passes it to the callback, unless the lifecycle has reached DESTROYED.
 */
package unnamed;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.fragment.MyAccountWebViewFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleAwareUrlHandler implements Function1 {
    public final androidx.lifecycle.e lifecycle;
    public final InfoPageFactory pageFactory;
    public final WebCMS.WebCMSRequireType page;
    public final Function1 callback;

    public LifecycleAwareUrlHandler(androidx.lifecycle.e lifecycle, InfoPageFactory infoPageFactory, WebCMS.WebCMSRequireType page, Function1 callback) {
        this.lifecycle = lifecycle;
        this.pageFactory = infoPageFactory;
        this.page = page;
        this.callback = callback;
    }

    @Override // unnamed.g53
    public final Object invoke(Object obj) {
        String url = (String) obj;
        // A null URL throws before the lifecycle is checked.
        Intrinsics.checkNotNullParameter(url, "url");
        androidx.lifecycle.e lifecycle = this.lifecycle;
        // A null lifecycle counts as alive, so the page is built in that case too; only the
        // DESTROYED state skips it.
        if (lifecycle == null || lifecycle.b() != androidx.lifecycle.e.b.DESTROYED) {
            // The factory result is cast, so a factory that returns another type throws
            // ClassCastException.
            MyAccountWebViewFragment myAccountWebViewFragment = (MyAccountWebViewFragment) this.pageFactory.invoke(this.page, url);
            this.callback.a(myAccountWebViewFragment);
        }
        // Unit.INSTANCE is returned whether or not the page was built.
        return Unit.INSTANCE;
    }
}
