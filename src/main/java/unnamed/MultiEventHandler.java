/*
 * Implements three unrelated callback interfaces and offers a static string helper. invoke calls
 * b() on its argument cast to AudioOutput.a. accept logs the string it receives as a triggered
 * event. apply runs ListTransforms.transform with a TrackGroupMapper over gVar.o().b and passes
 * the result to j.s.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;
import kotlin.jvm.functions.Function2;

public final class MultiEventHandler implements EventDispatcher.Event2, Consumer2, Function2 {

    /**
     * Appends the four strings in argument order, with nothing between them.
     */
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    @Override
    public void invoke(Object o) {
        ((AudioOutput.a) o).b();
    }

    @Override
    public void accept(Object obj) {
        String str = (String) obj;
        HeadlessModeProvider.logDebug("Event Triggered: " + str);
    }

    @Override
    public Object apply(Object obj) {
        androidx.media3.exoplayer.source.g gVar = (androidx.media3.exoplayer.source.g) obj;
        return com.google.common.collect.j.s(ListTransforms.transform(gVar.o().b, new TrackGroupMapper()));
    }
}
