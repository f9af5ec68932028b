package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.InvoiceDialog;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A successful result posts an InvoiceUpdateEvent on the dialog's event bus. A failure posts
 * nothing.
 */
public final class InvoiceCallback extends BarcodeWriterBase {

    public final InvoiceDialog invoiceDialog;

    public InvoiceCallback(InvoiceDialog invoiceDialog) {
        super(14);
        this.invoiceDialog = invoiceDialog;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject response, String message, Throwable throwable) {
        Objects.toString(response);
        int logLevel = CPLog.logLevel;
    }

    @Override
    public final void onSuccess(Object obj) {
        invoiceDialog.eventBus.post(new InvoiceUpdateEvent());
    }
}
