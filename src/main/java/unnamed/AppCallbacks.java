/*
 * Acts as a callback object in two roles. As an error mapper it replaces any error with
 * FallbackValues.DEFAULT. As a completion consumer it enables and starts FeatureInitializer when
 * the completion flag is true. Two static helpers read a list from its end and append an int and a
 * string to a builder.
 */
package unnamed;

import java.util.ArrayList;

public final class AppCallbacks implements Listener2.ErrorConsumer, ValueMapper {

    public static Object getFromEnd(ArrayList list, int counter) {
        // A counter of 1 returns the last element; a counter of 0, or one larger than the size,
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - counter);
    }

    public static String appendIntAndString(StringBuilder builder, int value, String s) {
        builder.append(value);
        builder.append(s);
        return builder.toString();
    }

    @Override
    public Object apply(Object error) {
        return FallbackValues.DEFAULT;
    }

    @Override
    public void onCompleted(boolean origin) {
        if (origin) {
            FeatureInitializer instance = FeatureInitializer.INSTANCE;
            // Initialization is skipped while the crash reporter marks FeatureInitializer as
            // crashing, and any Throwable from initialize goes to the reporter instead of
            // propagating.
            if (CrashReporter.isCrashing(FeatureInitializer.class)) return;
            try {
                FeatureInitializer.enabled = true;
                FeatureInitializer.INSTANCE.initialize();
            } catch (Throwable e) {
                CrashReporter.handleThrowable(e, FeatureInitializer.class);
            }
        }
    }
}
