/*
 * Completes an invoice request for InvoiceDialog by notifying listeners on that dialog's event
 * bus.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.dialog.InvoiceDialog;
import com.zentevia.asiaplay.event.InvoiceEvent;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A successful result posts an InvoiceEvent on the dialog's event bus. A failure posts
 * nothing.
 */
public final class InvoiceCallback extends CompatibleCallback<Void> {

    /**
     * Must be non-null, since onSuccess reads its eventBus without a check.
     */
    public final InvoiceDialog invoiceDialog;

    public InvoiceCallback(InvoiceDialog invoiceDialog) {
        this.invoiceDialog = invoiceDialog;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject response, String message, Throwable throwable) {
        Objects.toString(response);
    }

    @Override
    public final void onSuccess(Void obj) {
        // The event carries no data, so subscribers learn only that the request succeeded.
        invoiceDialog.eventBus.post(new InvoiceEvent());
    }
}
