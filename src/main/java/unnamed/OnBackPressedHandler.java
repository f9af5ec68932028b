/*
 * Takes a back event, picks the most recently added enabled callback from the dispatcher's list,
 * stores it as the dispatcher's current callback and forwards the event to it through d.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnBackPressedHandler extends Lambda implements Function1 {
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedHandler(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(1);
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        wv backEvent = (wv) obj;
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");

        OnBackPressedDispatcher dispatcher = this.dispatcher;
        cl<y06> callbacks = dispatcher.b_3;
        // The iterator starts at index callbacks.b() and walks backwards, so later entries are
        // checked first.
        ListIterator<y06> iterator = callbacks.listIterator(callbacks.b());
        // Last registered callback that is enabled
        Object backPressedCallback = null;
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            Object next = iterator.previous();
            if (((y06) next).a_4) {
                backPressedCallback = next;
                break;
            }
        }

        // This is stored even when null, so with no enabled callback the current one is cleared
        // and no one receives the event.
        dispatcher.c = (y06) backPressedCallback;

        y06 currentCallback = dispatcher.c;
        if (currentCallback != null) {
            currentCallback.d(backEvent);
        }

        return Unit.INSTANCE;
    }
}
