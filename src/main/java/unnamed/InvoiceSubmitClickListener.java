/*
 * Reads the invoice dialog's radio buttons and text fields into an InvoiceCarrier and checks them.
 * Only when every check passes does it post an InvoiceEvent, dismiss the dialog and send the
 * carrier to the payment API as UpdateInvoiceParams. The branches cover a donation, a carrier (the
 * other option, a cell phone or CDC) and a tax ID. An unmatched radio state, an empty field, a
 * mismatched confirmation or a failed format check returns early, so nothing is sent. Only a
 * failed format check also sets an error on its input; the other early returns are silent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.UpdateInvoiceParams;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier;
import com.zentevia.asiaplay.dialog.InvoiceDialog;
import com.zentevia.asiaplay.event.InvoiceEvent;
import org.greenrobot.eventbus.EventBus;

public final class InvoiceSubmitClickListener implements View.OnClickListener {
    public final InvoiceDialog dialog;

    public InvoiceSubmitClickListener(InvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InvoiceCarrier invoiceCarrier = new InvoiceCarrier();
        // This is the default carrier type. The donation and tax-ID branches keep it, and the
        // carrier branch replaces it.
        invoiceCarrier.carrierType = "NONE";

        InvoiceDialog dialog = this.dialog;
        Context context = CPApplication.getAppContext();
        if(dialog.donateRadio.isChecked()) {
            invoiceCarrier.donate = true;
            if(dialog.donateDefaultRadio.isChecked()) {
                invoiceCarrier.donateCode = "9527";
            } else {
                // If neither donation sub-option is selected, nothing is submitted.
                if(!dialog.donateCustomRadio.isChecked()) {
                    return;
                }

                TextView donateCodeInput = dialog.donateCodeInput;
                // This empty check uses the untrimmed text. Whitespace-only input gets past it,
                // trims to an empty string and then fails the pattern below, which shows the
                // error.
                if("".equals(donateCodeInput.getText().toString())) {
                    return;
                }

                donateCodeInput = dialog.donateCodeInput;
                String donateCode = donateCodeInput.getText().toString().trim();
                invoiceCarrier.donateCode = donateCode;
                // A donation code must be 3 to 7 ASCII letters or digits. For example, "ab12"
                // passes, while "ab" (too short) and "ab-12" (hyphen) set the invalid-charity
                // error and stop.
                if(donateCode != null && !donateCode.matches("^[0-9a-zA-Z]{3,7}$")) {
                    donateCodeInput = dialog.donateCodeInput;
                    String invalidCharityString = context.getString(R.string.invalid_charity);

                    if(donateCodeInput != null) {
                        donateCodeInput.setError(invalidCharityString);
                    }
                    return;
                }
            }

        } else if(dialog.carrierRadio.isChecked()) {
            // The other-carrier option needs no input, so it goes straight to submission with only
            // its type set.
            if(dialog.carrierOtherRadio.isChecked()) {
                invoiceCarrier.carrierType = "Catch_Play_ID";
            } else {
                if(!dialog.carrierDeviceRadio.isChecked()) {
                    return;
                }

                if(dialog.cellPhoneRadio.isChecked()) {
                    invoiceCarrier.carrierType = "CellPhone";
                    TextView cellPhoneInput = dialog.cellPhoneInput;
                    String cellPhone = cellPhoneInput.getText().toString();
                    String cellPhoneCheck = dialog.cellPhoneCheckInput.getText().toString();
                    // Both fields must be non-empty and equal; otherwise the click silently does
                    // nothing.
                    if (!"".equals(cellPhone) && !"".equals(cellPhoneCheck) && cellPhone.equals(cellPhoneCheck)) {
                        invoiceCarrier.carrierNumber = cellPhone;
                        // Any 1 to 8 characters pass. For example, "12345678" is accepted and
                        // "123456789" sets the invalid-device-carrier error.
                        if(!cellPhone.matches("^.{1,8}$")) {
                            cellPhoneInput = dialog.cellPhoneInput;
                            String invalidDeviceCarrierString = context.getString(R.string.invalid_device_carrier);

                            if(cellPhoneInput != null) {
                                cellPhoneInput.setError(invalidDeviceCarrierString);
                            }

                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    if(dialog.cdcRadio.isChecked()) {
                        invoiceCarrier.carrierType = "CDC";
                        TextView cdcInput = dialog.cdcInput;
                        String cdcInputValue = cdcInput.getText().toString();
                        String cdcCheckInputValue = dialog.cdcCheckInput.getText().toString();
                        if (!"".equals(cdcInputValue) && !"".equals(cdcCheckInputValue) && cdcInputValue.equals(cdcCheckInputValue)) {
                            invoiceCarrier.carrierNumber = cdcInputValue;
                            // The value must be exactly two ASCII letters followed by 14 digits,
                            // 16 characters in all. For example, "AB12345678901234" passes and
                            // "AB123" sets the error.
                            if(!cdcInputValue.matches("^[a-zA-Z]{2}\\d{14}$")) {
                                cdcInput = dialog.cdcInput;
                                String invalidMoicaString = context.getString(R.string.invalid_moica);

                                if(cdcInput != null) {
                                    cdcInput.setError(invalidMoicaString);
                                }

                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        } else {
            // If no top-level option is selected, nothing is submitted.
            if(!dialog.taxIdRadio.isChecked()) {
                return;
            }

            String companyTitleInputValue = dialog.companyTitleInput.getText().toString();
            String taxIdInputValue = dialog.taxIdInput.getText().toString();
            String recipientInputValue = dialog.recipientInput.getText().toString();
            String addressInputValue = dialog.addressInput.getText().toString();
            // The fields are stored before the emptiness check, but the early return below keeps a
            // partly filled carrier from being sent.
            invoiceCarrier.titleName = companyTitleInputValue;
            invoiceCarrier.address = addressInputValue;
            invoiceCarrier.recipient = recipientInputValue;
            invoiceCarrier.taxId = taxIdInputValue;
            // All four tax-ID fields are required; an empty one aborts without an error message.
            if ("".equals(companyTitleInputValue) || "".equals(taxIdInputValue) || "".equals(recipientInputValue) || "".equals(addressInputValue)) {
                return;
            }
        }

        // The event is posted and the dialog dismissed before the request is enqueued, so both
        // happen whatever the server later answers.
        EventBus.getDefault().post(new InvoiceEvent());
        dialog.dismissAllowingStateLoss();
        // Each with* result is assigned back, and a null carrier field is left unset in the
        // params.
        UpdateInvoiceParams params = new UpdateInvoiceParams();
        String address = invoiceCarrier.address;
        if(address != null) {
            params = params.withAddress(address);
        }

        String carrierNumber = invoiceCarrier.carrierNumber;
        if(carrierNumber != null) {
            params = params.withCarrierNumber(carrierNumber);
        }

        String carrierType = invoiceCarrier.carrierType;
        if(carrierType != null) {
            // An empty carrier type would be sent as "NONE". Here the type is always one of the
            // literals set above, so the other branch is taken.
            if(carrierType.isEmpty()) {
                params = params.withCarrierType("NONE");
            } else {
                params = params.withCarrierType(invoiceCarrier.carrierType);
            }
        }

        UpdateInvoiceParams params1 = params.withDonate(invoiceCarrier.donate);
        String donateCode = invoiceCarrier.donateCode;
        if(donateCode != null) {
            params1 = params1.withDonateCode(donateCode);
        }

        String invoiceCarrierId = invoiceCarrier.invoiceCarrierId;
        if(invoiceCarrierId != null) {
            params1 = params1.withInvoiceCarrierId(invoiceCarrierId);
        }

        // Print is always sent as false from this dialog.
        UpdateInvoiceParams params2 = params1.withPrint(false);
        String recipient = invoiceCarrier.recipient;
        if(recipient != null) {
            params2 = params2.withRecipient(recipient);
        }

        String taxId = invoiceCarrier.taxId;
        if(taxId != null) {
            params2 = params2.withTaxId(taxId);
        }

        String titleName = invoiceCarrier.titleName;
        if(titleName != null) {
            params2 = params2.withTitleName(titleName);
        }

        String userBillingId = invoiceCarrier.userBillingId;
        if(userBillingId != null) {
            params2 = params2.withUserBillingId(userBillingId);
        }

        // The request runs asynchronously, and its outcome goes to an InvoiceCallback built around
        // the already dismissed dialog.
        ServiceGenerator.createService(PaymentApiService.class).updateInvoiceCarrier(params2).enqueue(new InvoiceCallback(dialog));
    }
}
