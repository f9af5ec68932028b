/*
 * ViewModel factory that looks up the requested class among a fixed set of initializers and
 * invokes the matching one with the creation extras. The create overload without extras always
 * throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        ViewModelInitializer<?>[] initializers = this.initializers;
        ViewModel viewModelInstance = null;
        // The loop does not stop at a match, so if several entries share a class, each one is
        // invoked and the last result wins.
        for (ViewModelInitializer<?> viewModelInitializer : initializers) {
            // Classes are compared with equals, so a subclass or superclass of the stored class
            // does not match.
            if (viewModelInitializer.modelClass.equals(cls)) {
                viewModelInstance = (ViewModel) viewModelInitializer.initializer.invoke(creationExtras);
            }
        }
        // A matching initializer that returns null is treated as no match and leads to the
        // exception.
        if (viewModelInstance != null) {
            return viewModelInstance;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
