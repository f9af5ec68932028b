/*
 * No-argument callback that, each time it is invoked, calls c() on the held
 * OnBackPressedDispatcher and then returns the UnitValue singleton.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public final class OnBackPressedAction extends AbstractLambda implements Callback {
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedAction(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        this.dispatcher.c();
        return UnitValue.INSTANCE;
    }
}
