/*
 * On each click, builds a dialog on the stored activity through AlertDialogBuilder, passing it the
 * gov_invoice string, an OK button and a Cancel button. The OK button carries an
 * InvoiceOkClickListener holding the stored context and invoice email.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;

public final class ConfirmInvoiceClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String invoiceEmail;
    public final Context context;

    public ConfirmInvoiceClickListener(FragmentActivity fragmentActivity, String invoiceEmail, Context context) {
        this.activity = fragmentActivity;
        this.invoiceEmail = invoiceEmail;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        androidx.appcompat.app.d.a builder = new AlertDialogBuilder(activity);
        builder.a(R.string.gov_invoice);
        // A new listener is made on every click, always with the email given at construction.
        InvoiceOkClickListener invoiceOkClickListener = new InvoiceOkClickListener(this.context, this.invoiceEmail);
        androidx.appcompat.app.d.a b2 = builder.setPositiveButton(R.string.word_button_ok, invoiceOkClickListener);
        // A null listener means Cancel runs no code of this class.
        androidx.appcompat.app.d.a b3 = b2.setNegativeButton(R.string.word_button_cancel, null);
        b3.e();
    }
}
