/*
 * Holds one untyped target, and each interface method casts it to a different type. a treats the
 * target as an nmb and logs an "_err" event from the bundle under origin "auto", stamped with the
 * current time. accepts treats it as a GenericSeriesItemPageFragment and asks
 * PushNotificationParser about the given fragment.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class FragmentEventBridge implements FragmentFilter, s2c {
    public final Object target;

    public FragmentEventBridge(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.s2c
    public void a(String origin, String name, Bundle bundle) {
        nmb store = (nmb) this.target;
        if (!TextUtils.isEmpty(origin)) {
            store.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        store.v.F.getClass();
        store.k("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override // unnamed.FragmentFilter
    public boolean accepts(BaseFragment baseFragment) {
        return PushNotificationParser.invokeOnFragment(((GenericSeriesItemPageFragment) this.target).R(), baseFragment, null);
    }
}
