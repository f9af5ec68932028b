/*
 * Adapts an optional Kotlin Function0 to a dialog click listener. A click on any button invokes
 * the function and the button index is ignored; a null callback makes clicks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final Function0 listener;

    public DialogClickListener(Function0 callback) {
        this.listener = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Function0 callback = this.listener;
        if (callback != null) {
            callback.invoke();
        }
    }
}
