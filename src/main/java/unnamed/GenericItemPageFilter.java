/*
 * Decides whether a fragment passes, based on an object set by the constructor used. That object
 * is either a GenericItemPageFragment or a CompositeMessageInfoFactory2 built from the primary
 * type provider and the shared Mp4Sniffer fallback.
 */
package unnamed;

import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;

import java.nio.charset.Charset;

public final class GenericItemPageFilter implements FragmentFilter {

    public static final Mp4Sniffer FALLBACK_PROVIDER = new Mp4Sniffer();
    public final Object fragment;

    public GenericItemPageFilter() {
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        TypeProvider[] providers = new TypeProvider[]{PrimaryTypeProvider.INSTANCE, FALLBACK_PROVIDER};
        CompositeMessageInfoFactory2 factory = new CompositeMessageInfoFactory2(providers);
        Charset charset = EncodingConstants.CHARSET;
        fragment = factory;
    }

    @Override
    public final boolean accepts(BaseFragment baseFragment) {
        // True only when the stored object is a GenericItemPageFragment and
        // PushNotificationParser.invokeOnFragment accepts its host fragment together with the
        // given fragment.
        return fragment instanceof GenericItemPageFragment && PushNotificationParser.invokeOnFragment(((GenericItemPageFragment) fragment).getHostFragment(), baseFragment, null);
    }

    public GenericItemPageFilter(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }
}
