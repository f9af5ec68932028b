/*
 * Dialog button listener that reads the field's current text and passes it to the promo code
 * callback as a string. The button index is ignored, so any button wired to it submits.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class TextInputClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final PromoCodeDialogHelper.PromoCodeCallback invoices;

    public TextInputClickListener(EditText editText, PromoCodeDialogHelper.PromoCodeCallback promoCodeCallback) {
        this.editText = editText;
        this.invoices = promoCodeCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.invoices.onPromoCodeEntered(this.editText.getText().toString());
    }
}
