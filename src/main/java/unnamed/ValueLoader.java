/*
 * cachedValue starts as EmptyCallable.INSTANCE. load chains it through e with a read of the source
 * parsed by of0.z(). An x14 and an rj2, both bound to this loader, are attached to the chain.
 */
package unnamed;

public final class ValueLoader {
    public static final of0 DEFAULT_VALUE = of0.w();
    public w65<of0> cachedValue = (w65<of0>) (w65) EmptyCallable.INSTANCE;
    public final AppConfig source;

    public ValueLoader(AppConfig appConfig) {
        this.source = appConfig;
    }

    public final w65<of0> load() {
        w65<of0> maybe = this.cachedValue;
        d96<of0> parser = of0.z();
        jz6 readTask = new jz6(this.source, parser);
        h75 fromCallable = new h75<>(readTask);
        x14 onLoaded = new x14(this);
        j63.c emptyAction = j63.d;
        w65 loaded = maybe.e(new u75<>(fromCallable, onLoaded, emptyAction));
        rj2 onFailure = new rj2(this);
        return new u75<>(loaded, emptyAction, onFailure);
    }
}
