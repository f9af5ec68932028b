/*
 * Supplies the default lists of call-adapter factories and body-converter factories for a client.
 * The base class gives one executor-backed call wrapper factory and no converters. The Android
 * subclass adds a future-based wrapper factory ahead of the executor one, and one optional-body
 * converter.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class ComponentFactory {

    public static final class AndroidComponentFactory extends ComponentFactory {
        @Override
        public final List<? extends CallWrapper.Factory> createCallAdapterFactories(Executor callbackExecutor) {
            // The future-based factory is placed before the executor-based one, and only the
            // latter receives the callback executor.
            return Arrays.asList(new CallWrapper.Factory[]{new FutureCallWrapperFactory(), new ExecutorCallWrapperFactory(callbackExecutor)});
        }

        @Override
        public final List<? extends BodyConverter.Factory> createConverterFactories() {
            return Collections.singletonList(new OptionalBodyConverterFactory());
        }
    }

    public List<? extends CallWrapper.Factory> createCallAdapterFactories(Executor callbackExecutor) {
        return Collections.singletonList(new ExecutorCallWrapperFactory(callbackExecutor));
    }

    public List<? extends BodyConverter.Factory> createConverterFactories() {
        return Collections.emptyList();
    }
}
