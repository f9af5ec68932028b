/*
 * As a Transition.g, it passes the transition to the listener's e and ignores isReverse. As a
 * ValueMapper, it null-checks a list and wraps it in an IterableObservable.
 */
package unnamed;

import androidx.transition.Transition;

import java.util.List;

public final class ListWrapper implements ValueMapper, Transition.g {
    public ListWrapper() {
    }

    @Override
    public void a(Transition.f listener, Transition transition, boolean isReverse) {
        listener.e(transition);
    }

    @Override
    public Object apply(Object obj) {
        List<Object> list = (List) obj;
        ViewHelper.checkNotNull("source is null", list);
        return new IterableObservable(list);
    }
}
