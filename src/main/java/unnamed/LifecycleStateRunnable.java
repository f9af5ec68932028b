package unnamed;

/**
 * Dispatches the pause event when nothing is resumed, then the stop event when nothing is started.
 */
public final class LifecycleStateRunnable implements Runnable {

    public final androidx.lifecycle.k registry;

    public LifecycleStateRunnable(androidx.lifecycle.k provider) {
        this.registry = provider;
    }

    @Override
    public final void run() {
        androidx.lifecycle.k registry = this.registry;
        androidx.lifecycle.i lifecycle = registry.A;
        int mForegroundCounter = registry.w;
        if (mForegroundCounter == 0) {
            registry.x = true;
            lifecycle.f(androidx.lifecycle.e.a.ON_PAUSE);
        }
        int mBackgroundCounter = registry.v;
        if (mBackgroundCounter == 0 && registry.x) {
            lifecycle.f(androidx.lifecycle.e.a.ON_STOP);
            registry.y = true;
        }
    }
}
