/*
 * Rebuilds a ModuleInstallIntentResponse from a parcel by scanning header-prefixed fields up to
 * the position returned by y. Field 1 is read as a PendingIntent, and every other header is passed
 * to x.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class IntentResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            if ((char) header != 1) {
                SafeParcelReader.x(parcel, header);
            } else {
                pendingIntent = SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        // pendingIntent stays null when field 1 is absent.
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallIntentResponse[i];
    }
}
