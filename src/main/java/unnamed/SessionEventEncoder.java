/*
 * Bundles three unrelated callbacks in one class. apply encodes a session event as UTF-8 JSON
 * bytes and logs its type. getConstructor loads a stream extractor class by name through
 * reflection. onUpdate moves a view horizontally as an animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import kotlin.jvm.internal.Intrinsics;

public final class SessionEventEncoder implements ExtractorFactory.Loader.ConstructorSupplier, StackTraceTransformer, ViewAnimations.UpdateListener {
    @Override
    public Object apply(Object input) {
        SessionEvent event_ = (SessionEvent) input;
        String json_ = SessionEvents.SESSION_EVENT_ENCODER.encode(event_);
        Intrinsics.checkNotNullExpressionValue(json_, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");

        String logLevelMessage_ = "Session Event Type: " + event_.eventType.name();
        Log.d("EventGDTLogger", logLevelMessage_);

        // The byte array, not the JSON string, is what apply returns.
        byte[] bytes_ = json_.getBytes(TextCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes_, "getBytes(...)");
        return bytes_;
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the class is not on the classpath. asSubclass throws
        // ClassCastException if it is not a StreamExtractor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(StreamExtractor.class)
                .getConstructor();
    }

    @Override
    public void onUpdate(ValueAnimator animator, View view) {
        // Expects the animator to produce Float values; any other type fails the cast.
        view.setTranslationX(((Float) animator.getAnimatedValue()).floatValue());
    }
}
