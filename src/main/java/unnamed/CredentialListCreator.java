/*
 * Rebuilds a zzs object from a parcel by walking its fields while the parcel position is below the
 * value from SafeParcelReader.y, keeping the list of zzq entries found in field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class CredentialListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int end = SafeParcelReader.y(parcel);
        while (parcel.dataPosition() < end) {
            // The char cast below compares only the low 16 bits of this header with 1.
            int header = parcel.readInt();
            // Only field 1 (the entry list) is read; any other field is skipped.
            if ((char) header != 1) {
                SafeParcelReader.x(parcel, header);
            } else {
                list = SafeParcelReader.k(parcel, header, zzq.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        // If field 1 never appears, list stays null and zzs is built with null.
        return new zzs(list);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array of the requested length, as the Parcelable.Creator contract requires.
        return new zzs[i];
    }
}
