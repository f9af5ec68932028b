/*
 * Serves one of two values, chosen by id, from the delegate.
 */
package unnamed;

import android.app.Application;

public final class SingletonProvider4 implements Provider {
    public final int id;
    public final Object delegate;

    public SingletonProvider4(Object obj, int i) {
        this.id = i;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // id 0 expects a RecycledObjectPool whose items field holds the Application; any
                // other delegate type throws ClassCastException.
                Application application = (Application) ((RecycledObjectPool) this.delegate).items;
                SystemPropertyProviders.checkProvidesNonNull(application);
                return application;
            default:
                // Every other id expects a ServiceProviders delegate and returns its sessionTokens
                // lazy value, checked for null.
                Lazy<String> sessionTokensProvider = ((ServiceProviders) this.delegate).sessionTokens.get();
                SocialShareHelper.requireNonNullComponent(sessionTokensProvider);
                return sessionTokensProvider;
        }
    }
}
