/*
 * Runs the handler's optional action on a text click while guarding the view against repeated
 * clicks.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentevia.asiaplay.tool.ClickBlocker;

public final class TextClickListener implements View.OnClickListener {
    public final PricePlanSignUpRequest handler;
    public final AppCompatTextView textView;

    public TextClickListener(AppCompatTextView appCompatTextView, PricePlanSignUpRequest pricePlanSignUpRequest) {
        this.textView = appCompatTextView;
        this.handler = pricePlanSignUpRequest;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatTextView appCompatTextView = this.textView;
        // Clicks that arrive while the view is locked are dropped.
        if (ClickBlocker.isLocked(appCompatTextView)) {
            return;
        }
        // The lock is held for the duration of the action; with a null action the view is still
        // locked and then released.
        ClickBlocker.lockClickable(appCompatTextView);
        Invokable<VoidResult> action = this.handler.action;
        if (action != null) {
            action.invoke();
        }
        ClickBlocker.releaseLockClickable(appCompatTextView);
    }
}
