/*
 * Provider with two modes chosen by constructor. Kind 0 wraps the inner provider's wf7 in an oo2.
 * Kind 1 builds a fresh a34 configuration from the current display metrics on every get call.
 */
package unnamed;

import android.util.DisplayMetrics;

public final class DisplayMetricsProvider
implements b07 {
    public final int kind;
    public final b07 provider;

    public DisplayMetricsProvider(k54 module, l54 metricsProvider) {
        // Only the metrics provider is stored, and kind 1 routes get into the display-metrics
        // branch.
        this.kind = 1;
        this.provider = metricsProvider;
    }

    public DisplayMetricsProvider(b07 provider) {
        this.kind = 0;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return new oo2((wf7)this.provider.get());
            }
            default: {
                DisplayMetrics displayMetrics = (DisplayMetrics)((l54)this.provider).get();
                a34 config = new a34();
                // c and d take 90 percent of the screen height and width, truncated toward zero; a
                // 2400-pixel height, for example, gives 2160.
                config.c = (int)((float)displayMetrics.heightPixels * 0.9f);
                config.d = (int)((float)displayMetrics.widthPixels * 0.9f);
                config.a = config.b = 0.8f;
                config.f = 17;
                config.e = 327938;
                config.h = config.g = -2;
                Boolean flag = Boolean.FALSE;
                config.i = flag;
                config.j = flag;
                config.k = flag;
                return config;
            }
        }
    }
}
