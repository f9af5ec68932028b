package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import kotlin.jvm.functions.Function1;

/**
 * Shows the given web view fragment in the activity. The argument must be a
 * ZenteViaWebViewFragment. Always returns null.
 */
public final class WebViewFragmentConsumer implements Function1 {
    public final MainActivity activity;

    public WebViewFragmentConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ZenteViaWebViewFragment zenteViaWebViewFragment = (ZenteViaWebViewFragment) obj;
        this.activity.showFragment(zenteViaWebViewFragment);
        return null;
    }
}
