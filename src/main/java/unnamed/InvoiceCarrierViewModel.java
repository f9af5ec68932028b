/*
 * View model exposing a live list of carrier type text specs, with a static helper that appends
 * optionally labelled values to a StringBuilder.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceCarrierViewModel extends AndroidViewModelBase {
  public final String emptyPlaceholder = "-";
  public final SafeLiveData<List<TextSpec>> carrierTypesLiveData = new SafeLiveData<>();
  public final SafeLiveData carrierTypes;

  public InvoiceCarrierViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    // carrierTypes is the same SafeLiveData object as carrierTypesLiveData, so both names observe
    // every update.
    this.carrierTypes = this.carrierTypesLiveData;
  }

  /**
   * A null value appends nothing, and a null or empty tag drops the prefix: ("Type", "X") appends
   * "Type: X", while (null, "X") appends "X".
   */
  public static void appendLabelled(StringBuilder sb, String tag, String value) {
    if (value != null) {
      if (!TextUtils.isEmpty(tag)) {
        sb.append(tag);
        sb.append(": ");
      }
      sb.append(value);
    }
  }
}
