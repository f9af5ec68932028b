/*
 * Receives the invoice-carrier API response for MemberOrdersViewModel. Success publishes the
 * carrier to the invoiceCarrier holder; failure publishes null, so observers always get an update.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.InvoiceCarrier;

import org.json.JSONObject;

public final class InvoiceCarrierCallback extends BarcodeWriterBase {
    public final MemberOrdersViewModel owner;

    public InvoiceCarrierCallback(MemberOrdersViewModel memberOrdersViewModel) {
        super(13);
        this.owner = memberOrdersViewModel;
    }

    @Override
    public final void onSuccess(Object object) {
        InvoiceCarrier invoiceCarrier = (InvoiceCarrier) object;
        owner.invoiceCarrier.l(invoiceCarrier);
    }

    @Override
    public final void onFailure(int statusCode, JSONObject response, String responseString, Throwable error) {
        owner.invoiceCarrier.l(null);
    }
}
