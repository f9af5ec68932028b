/*
 * Copies each checked-state change of a compound button into savedChecked on the owning
 * PaymentMethodAdapter, boxed as a Boolean.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentMethodAdapter owner;

    public CheckedChangeListener(PaymentMethodAdapter receiver) {
        owner = receiver;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.savedChecked = Boolean.valueOf(isChecked);
    }
}
