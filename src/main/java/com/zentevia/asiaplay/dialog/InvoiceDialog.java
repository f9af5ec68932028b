/*
 * Builds a full-screen dialog where the user picks one way to receive an invoice: a donation with
 * the default or a custom code, a carrier (cellphone, CDC or other), or a company tax-ID form.
 * onCreate sets the style and grabs the default EventBus. onCreateView then inflates the layout,
 * looks up every required view into the binding and the named fields, and wires the listeners.
 * onViewCreated runs after that and restores an earlier choice from the "carrier" argument, so it
 * relies on the fields being set. The three top-level options sit in separate sections rather than
 * one radio group, so click listeners clear rival choices by hand. Check-change listeners show or
 * hide each option's sub-layout.
 */
package com.zentevia.asiaplay.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment;
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier;
import com.zentevia.asiaplay.view.CPTextView;

import com.zentevia.asiaplay.databinding.DialogInvoiceBinding;
import com.zentevia.asiaplay.utils.ScreenUtils;
import unnamed.InvoiceSubmitClickListener;
import unnamed.InvoiceDialogHolder;
import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.EventBus;

public class InvoiceDialog extends SpringDialogFragment {

    /**
     * These carrierType values select the device-carrier sub-options; any other non-empty
     * carrierType selects the "other" carrier radio in onViewCreated.
     */
    static final String CARRIER_CELLPHONE = "CellPhone";
    static final String CARRIER_CDC = "CDC";
    /**
     * A donateCode equal to this string checks the default-donation radio; any other code, null
     * included, checks the custom radio and copies the code into the input.
     */
    static final String DEFAULT_DONATION_CODE = "9527";
    /**
     * Arguments key for the InvoiceCarrier parcelable that onViewCreated reads to restore a
     * previous selection.
     */
    public final static String CARRIER_BUN_KEY = "carrier";

    /**
     * Assigned in onCreate, so it is null before that callback.
     */
    public EventBus eventBus;
    public LinearLayout dialogLayout;
    /**
     * These view fields alias views from the binding and are assigned only in onCreateView, so
     * they are null until it has returned successfully.
     */
    public LinearLayout donateLayout, carrierLayout, carrierDeviceLayout, cellPhoneLayout, cdcLayout, taxIdLayout;
    public RadioButton donateRadio, donateDefaultRadio, donateCustomRadio, carrierRadio, carrierDeviceRadio,
            cellPhoneRadio, cdcRadio, carrierOtherRadio, taxIdRadio;
    public EditText cellPhoneInput, cellPhoneCheckInput, cdcInput, cdcCheckInput, donateCodeInput,
         companyTitleInput, taxIdInput, recipientInput, addressInput;
    public CPTextView loveCodeLink;

    /**
     * Holds every required view. It is built only after all lookups in onCreateView succeed.
     */
    public DialogInvoiceBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            InvoiceCarrier carrier = bundle.getParcelable(CARRIER_BUN_KEY);
            if (carrier != null) {
                // Everything is unchecked first so only the restored path ends up checked.
                // setChecked(false) fires the check-change listeners, which hide each sub-layout;
                // click listeners do not fire, because setChecked is not a tap.
                donateRadio.setChecked(false);
                donateDefaultRadio.setChecked(false);
                donateCustomRadio.setChecked(false);
                donateCodeInput.setText("");

                carrierRadio.setChecked(false);
                carrierDeviceRadio.setChecked(false);
                cellPhoneRadio.setChecked(false);
                cdcRadio.setChecked(false);
                carrierOtherRadio.setChecked(false);

                taxIdRadio.setChecked(false);

                Log.v("Jordan", "carrier.donate: "+carrier);
                // Priority is donate, then a non-empty taxId, then a non-empty carrierType. For
                // example, donate false, taxId "" and carrierType "CellPhone" ends with the
                // carrier, device and cellphone radios checked. If none apply, everything stays
                // cleared.
                if (carrier.donate) {
                    donateRadio.setChecked(true);
                    if(TextUtils.equals(carrier.donateCode, DEFAULT_DONATION_CODE)){
                        donateDefaultRadio.setChecked(true);
                    }else{
                        donateCustomRadio.setChecked(true);
                        donateCodeInput.setText(carrier.donateCode);
                    }
                } else if (!TextUtils.isEmpty(carrier.taxId)) {
                    taxIdRadio.setChecked(true);
                    companyTitleInput.setText(carrier.titleName);
                    taxIdInput.setText(carrier.taxId);
                    recipientInput.setText(carrier.recipient);
                    addressInput.setText(carrier.address);
                } else if (!TextUtils.isEmpty(carrier.carrierType)) {
                    // carrierRadio must be checked before its sub-radios, because its listener
                    // unchecks carrierOtherRadio and carrierDeviceRadio when it becomes selected.
                    // In the opposite order the restored sub-choice would be wiped.
                    carrierRadio.setChecked(true);
                    if(TextUtils.equals(carrier.carrierType, CARRIER_CELLPHONE)){
                        carrierDeviceRadio.setChecked(true);
                        cellPhoneRadio.setChecked(true);
                    }else if(TextUtils.equals(carrier.carrierType, CARRIER_CDC)){
                        carrierDeviceRadio.setChecked(true);
                        cdcRadio.setChecked(true);
                    }else{
                        carrierOtherRadio.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenDialogStyle(this);
        eventBus = EventBus.getDefault();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invoice, container, false);

        // every required view is looked up in order; a missing one leaves the block and ends in the exception below
        int missingId;
        lookup:
        {
            missingId = R.id.OK;
            CPTextView okView = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.OK);
            if (okView == null) {
                break lookup;
            }
            missingId = R.id.cancel;
            CPTextView cancelView = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.cancel);
            if (cancelView == null) {
                break lookup;
            }
            missingId = R.id.dialogLayout;
            LinearLayout dialogView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dialogLayout);
            if (dialogView == null) {
                break lookup;
            }
            missingId = R.id.find_lovecode;
            CPTextView loveCodeView = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.find_lovecode);
            if (loveCodeView == null) {
                break lookup;
            }
            missingId = R.id.invoiceAddress;
            EditText addressText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceAddress);
            if (addressText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCDC;
            EditText cdcText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCDC);
            if (cdcText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCDCCheck;
            EditText cdcCheckText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCDCCheck);
            if (cdcCheckText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCell;
            EditText cellText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCell);
            if (cellText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCellCheck;
            EditText cellCheckText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCellCheck);
            if (cellCheckText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCode;
            EditText codeText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCode);
            if (codeText == null) {
                break lookup;
            }
            missingId = R.id.invoiceCompany;
            EditText companyText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceCompany);
            if (companyText == null) {
                break lookup;
            }
            missingId = R.id.invoiceId;
            EditText idText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceId);
            if (idText == null) {
                break lookup;
            }
            missingId = R.id.invoiceReceiver;
            EditText receiverText = (EditText) ViewBindings.findChildViewById(rootView, R.id.invoiceReceiver);
            if (receiverText == null) {
                break lookup;
            }
            missingId = R.id.radioButton1;
            RadioButton radio1 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton1);
            if (radio1 == null) {
                break lookup;
            }
            missingId = R.id.radioButton11;
            RadioButton radio11 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton11);
            if (radio11 == null) {
                break lookup;
            }
            missingId = R.id.radioButton12;
            RadioButton radio12 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton12);
            if (radio12 == null) {
                break lookup;
            }
            missingId = R.id.radioButton1Layout;
            LinearLayout radio1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton1Layout);
            if (radio1Layout == null) {
                break lookup;
            }
            missingId = R.id.radioButton2;
            RadioButton radio2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton2);
            if (radio2 == null) {
                break lookup;
            }
            missingId = R.id.radioButton21;
            RadioButton radio21 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton21);
            if (radio21 == null) {
                break lookup;
            }
            missingId = R.id.radioButton22;
            RadioButton radio22 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton22);
            if (radio22 == null) {
                break lookup;
            }
            missingId = R.id.radioButton221;
            RadioButton radio221 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton221);
            if (radio221 == null) {
                break lookup;
            }
            missingId = R.id.radioButton221Layout;
            LinearLayout radio221Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton221Layout);
            if (radio221Layout == null) {
                break lookup;
            }
            missingId = R.id.radioButton222;
            RadioButton radio222 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton222);
            if (radio222 == null) {
                break lookup;
            }
            missingId = R.id.radioButton222Layout;
            LinearLayout radio222Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton222Layout);
            if (radio222Layout == null) {
                break lookup;
            }
            missingId = R.id.radioButton22Layout;
            LinearLayout radio22Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton22Layout);
            if (radio22Layout == null) {
                break lookup;
            }
            missingId = R.id.radioButton2Layout;
            LinearLayout radio2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton2Layout);
            if (radio2Layout == null) {
                break lookup;
            }
            missingId = R.id.radioButton3;
            RadioButton radio3 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButton3);
            if (radio3 == null) {
                break lookup;
            }
            missingId = R.id.radioButton3Layout;
            LinearLayout radio3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.radioButton3Layout);
            if (radio3Layout == null) {
                break lookup;
            }

            // The cast assumes the dialog_invoice layout's root is a RelativeLayout; the binding
            // constructor takes it as that type.
            RelativeLayout root = (RelativeLayout) rootView;
            binding = new DialogInvoiceBinding(root, okView, cancelView, dialogView, loveCodeView, addressText,
                    cdcText, cdcCheckText, cellText, cellCheckText, codeText, companyText, idText, receiverText,
                    radio1, radio11, radio12, radio1Layout, radio2, radio21, radio22, radio221, radio221Layout,
                    radio222, radio222Layout, radio22Layout, radio2Layout, radio3, radio3Layout);

            // These assignments expose binding views under descriptive names; the listeners and
            // onViewCreated use only these names.
            dialogLayout = dialogView;

            // setup donation layout
            donateRadio = radio1;
            donateLayout = radio1Layout;
            donateDefaultRadio = radio11;
            donateCustomRadio = radio12;
            donateCodeInput = codeText;

            // setup carrier layout
            carrierRadio = radio2;
            carrierLayout = radio2Layout;
            carrierOtherRadio = radio21;
            carrierDeviceRadio = radio22;
            carrierDeviceLayout = radio22Layout;

            // cellPhone
            cellPhoneRadio = radio221;
            cellPhoneLayout = radio221Layout;
            cellPhoneInput = cellText;
            cellPhoneCheckInput = cellCheckText;

            // CDC
            cdcRadio = radio222;
            cdcLayout = radio222Layout;
            cdcInput = cdcText;
            cdcCheckInput = cdcCheckText;

            // setup triplicate layout
            taxIdRadio = radio3;
            taxIdLayout = radio3Layout;
            companyTitleInput = companyText;
            taxIdInput = idText;
            recipientInput = receiverText;
            addressInput = addressText;
            loveCodeLink = loveCodeView;

            // Each check-change listener ties one radio's checked state to the visibility of its
            // section. This holds both for taps and for setChecked calls from onViewCreated.
            donateRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    donateLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
                }
            });

            carrierRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    carrierLayout.setVisibility(selected? View.VISIBLE : View.GONE);

                    // Selecting the carrier option resets both carrier sub-choices, so the user
                    // always starts that section with nothing picked.
                    if(selected){
                        carrierOtherRadio.setChecked(false);
                        carrierDeviceRadio.setChecked(false);
                    }
                }
            });

            carrierDeviceRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    carrierDeviceLayout.setVisibility(selected? View.VISIBLE : View.GONE);
                }
            });

            cellPhoneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    cellPhoneLayout.setVisibility(selected? View.VISIBLE : View.GONE);
                }
            });

            cdcRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    cdcLayout.setVisibility(selected? View.VISIBLE : View.GONE);
                }
            });

            taxIdRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    taxIdLayout.setVisibility(selected? View.VISIBLE : View.GONE);
                }
            });

            // Underlines the link text by OR-ing the underline flag into the existing paint flags,
            // so flags already set are kept.
            if (loveCodeLink != null) {
                loveCodeLink.setPaintFlags(loveCodeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                loveCodeLink.setClickable(true);
                loveCodeLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getActivity is null once the fragment is detached; the tap then does
                        // nothing.
                        Context context = getActivity();

                        if (context != null) {
                            Uri uri = Uri.parse(context.getString(R.string.lovecode_web));
                            Context listener = getActivity();
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Passing the package name as the browser application id asks the
                            // browser to reuse one window for links from this app.
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, listener.getPackageName());
                            // With no app able to handle ACTION_VIEW for the URI, the exception is
                            // swallowed and the tap has no visible effect.
                            try {
                                listener.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no app can open the link
                            }
                        }
                    }
                });
            }

            // setup listeners
            // The options sit in separate sections, not one radio group: a tap on one clears its rivals.
            binding.cancel.setOnClickListener(v -> dismissAllowingStateLoss());
            binding.OK.setOnClickListener(new InvoiceSubmitClickListener(this));
            // Click listeners run only on user taps. A tap on a RadioButton that is already
            // checked leaves it checked, and each handler unchecks the rival options in the same
            // section or level.
            binding.radioButton1.setOnClickListener(v -> { carrierRadio.setChecked(false); taxIdRadio.setChecked(false); });
            binding.radioButton11.setOnClickListener(v -> donateCustomRadio.setChecked(false));
            binding.radioButton12.setOnClickListener(v -> donateDefaultRadio.setChecked(false));
            binding.radioButton2.setOnClickListener(v -> { donateRadio.setChecked(false); taxIdRadio.setChecked(false); });
            binding.radioButton21.setOnClickListener(v -> carrierDeviceRadio.setChecked(false));
            binding.radioButton22.setOnClickListener(v -> carrierOtherRadio.setChecked(false));
            binding.radioButton221.setOnClickListener(v -> cdcRadio.setChecked(false));
            binding.radioButton222.setOnClickListener(v -> cellPhoneRadio.setChecked(false));
            binding.radioButton3.setOnClickListener(v -> { donateRadio.setChecked(false); carrierRadio.setChecked(false); });

            // The holder is given a reference to this dialog.
            invoiceRef = new InvoiceDialogHolder(this);

            // The superclass's returned view is ignored; the inflated root built here is what the
            // dialog shows.
            super.onCreateView(inflater, container, savedInstanceState);
            return root;
        }
        // Reached only through a break from the lookup block; getResourceName turns the failed ID
        // into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
