/*
 * Callback whose mode picks one of two behaviours. Mode 0 treats the fragment as a
 * MyProfileFragment and the argument as a possibly-null InvoiceCarrier, and writes the invoice
 * type, label and value into three text views of the profile binding. Any other mode treats the
 * fragment as a SocialProfileShareCardFragment, requires a non-null View and calls R0 on it. A
 * fragment that does not match the mode fails the cast with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProfileFragmentCallback2 implements Callback {
    /**
     * 0 selects the profile invoice display; any other value selects the share-card branch.
     */
    public final int mode;
    public final Fragment fragment;

    public ProfileFragmentCallback2(int i, Fragment fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // unnamed.Callback
    public final Object accept(Object obj) {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                MyProfileFragment myProfileFragment = (MyProfileFragment) fragment;
                InvoiceCarrier invoiceCarrier = (InvoiceCarrier) obj;
                ProfileBinding profileBinding = myProfileFragment.binding;
                if (profileBinding != null) {
                    TextView textView = profileBinding.invoiceTypeText;
                    TextView textView2 = profileBinding.invoiceValueText;
                    TextView textView3 = profileBinding.invoiceLabelText;
                    // A null carrier sets only the type text to "no invoice"; the label and value
                    // views keep whatever they showed before.
                    if (invoiceCarrier == null) {
                        textView.setText(R.string.payment_profile_no_invoice);
                        break;
                    } else {
                        int i2 = CPLog.LOG_LEVEL;
                        // Donation takes precedence: once donate is true, the tax id and carrier
                        // type are not read.
                        if (invoiceCarrier.donate) {
                            textView.setText(R.string.donate_charity);
                            String str = invoiceCarrier.donateCode;
                            // The hash check only narrows the match and equals decides. Only the
                            // exact code "9527" shows the default-charity label with an empty
                            // value; any other code, null included, shows the donate-code label, a
                            // space and the code.
                            if (str != null && str.hashCode() == 1750625 && str.equals("9527")) {
                                textView3.setText(R.string.default_charity);
                                textView2.setText((CharSequence) null);
                                break;
                            } else {
                                textView3.setText(R.string.donate_code);
                                textView3.append(" ");
                                textView2.setText(invoiceCarrier.donateCode);
                                break;
                            }
                        } else {
                            // A non-empty tax id marks a company invoice, with the title name as
                            // label and the tax id as value; a null or empty one falls through to
                            // the carrier type.
                            String str2 = invoiceCarrier.taxId;
                            if (str2 != null && str2.length() > 0) {
                                textView.setText(R.string.company_invoice);
                                textView3.setText(invoiceCarrier.titleName);
                                textView2.setText(invoiceCarrier.taxId);
                                break;
                            } else {
                                String str3 = invoiceCarrier.carrierType;
                                // When both the tax id and the carrier type are empty or null,
                                // nothing is written and all three views keep their previous text.
                                if (str3 != null && str3.length() > 0) {
                                    textView.setText(R.string.personal_invoice);
                                    String str4 = invoiceCarrier.carrierType;
                                    if (str4 != null) {
                                        // Only "CellPhone" and "CDC" get their own label plus the
                                        // carrier number; a matching hash with other text, or any
                                        // other type, shows the member-carrier label and clears
                                        // the value. E.g. "CDC" with number "AB12" gives the moica
                                        // label, a space, and "AB12".
                                        switch (str4.hashCode()) {
                                            case -674991860:
                                                if (!str4.equals("CellPhone")) {
                                                    textView3.setText(R.string.member_carrier);
                                                    textView3.append(" ");
                                                    textView2.setText((CharSequence) null);
                                                    break;
                                                } else {
                                                    textView3.setText(R.string.mobile_carrier);
                                                    textView3.append(" ");
                                                    textView2.setText(invoiceCarrier.carrierNumber);
                                                    // showInvoiceClaim is reached only for these two
                                                    // carrier types, and receives the value view that
                                                    // now holds the number.
                                                    myProfileFragment.showInvoiceClaim(textView2);
                                                    break;
                                                }
                                            case 66562:
                                                if (!str4.equals("CDC")) {
                                                    textView3.setText(R.string.member_carrier);
                                                    textView3.append(" ");
                                                    textView2.setText((CharSequence) null);
                                                    break;
                                                } else {
                                                    textView3.setText(R.string.moica_carrier);
                                                    textView3.append(" ");
                                                    textView2.setText(invoiceCarrier.carrierNumber);
                                                    myProfileFragment.showInvoiceClaim(textView2);
                                                    break;
                                                }
                                            default:
                                                textView3.setText(R.string.member_carrier);
                                                textView3.append(" ");
                                                textView2.setText((CharSequence) null);
                                                break;
                                        }
                                    } else {
                                        textView3.setText(R.string.member_carrier);
                                        textView3.append(" ");
                                        textView2.setText((CharSequence) null);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                SocialProfileShareCardFragment socialProfileShareCardFragment = (SocialProfileShareCardFragment) fragment;
                // A null argument makes this check throw before R0 is called.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                socialProfileShareCardFragment.R0();
                break;
        }
        return Unit.INSTANCE;
    }
}
