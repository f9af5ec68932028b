/*
 * Holds the InvoiceDialog given at construction; it has no behaviour of its own.
 */
package unnamed;

import com.zentevia.asiaplay.dialog.InvoiceDialog;

public final class InvoiceDialogHolder {
    public final InvoiceDialog dialog;

    public InvoiceDialogHolder(InvoiceDialog invoiceDialog) {
        this.dialog = invoiceDialog;
    }
}
