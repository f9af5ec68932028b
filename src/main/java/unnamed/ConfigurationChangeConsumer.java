/*
 * Consumer that ignores the value it is given and, on every accept, calls a() on the held
 * activity's v field.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ConfigurationChangeConsumer implements ValueConsumer {
    public final FragmentActivity activity;

    public ConfigurationChangeConsumer(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        this.activity.v.a();
    }
}
