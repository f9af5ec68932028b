/*
 * Dispatches a view click to one of two unrelated handlers, chosen by the int passed at
 * construction. Type 0 casts the target to InvoiceDialog and unchecks both of its radio buttons.
 * Every other type casts it to dk6, calls g(), then starts r or s depending on which overflow
 * button was clicked.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.R;

import com.zentevia.asiaplay.dialog.InvoiceDialog;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The target must match the type, or this cast throws ClassCastException.
                InvoiceDialog invoiceDialog = (InvoiceDialog) this.target;
                invoiceDialog.donateRadio.setChecked(false);
                invoiceDialog.carrierRadio.setChecked(false);
                break;
            default:
                dk6 controlsLayout = (dk6) this.target;
                controlsLayout.g();
                // A click from any other view id runs only g().
                if (view.getId() == R.id.exo_overflow_show) {
                    controlsLayout.r.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    controlsLayout.s.start();
                }
                break;
        }
    }
}
