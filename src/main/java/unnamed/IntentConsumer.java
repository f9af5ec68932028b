/*
 * For each accepted value, calls a() on the v field of the held FragmentActivity.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class IntentConsumer implements ValueConsumer  {

    public final FragmentActivity activity;

    public IntentConsumer(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // The cast throws ClassCastException if the value is not an Intent.
        Intent intent = (Intent) o;
        activity.v.a();
    }
}
