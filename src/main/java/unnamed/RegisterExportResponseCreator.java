/*
 * Rebuilds a RegisterExportResponse from a Parcel in the SafeParcel format. The response has no
 * fields to fill, so each field header read is passed to skipUnknownField until the position
 * reaches the object end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.RegisterExportResponse;

public final class RegisterExportResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        // Checks that reading stopped at exactly the end offset taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegisterExportResponse();
    }

    @Override
    public Object[] newArray(int i) {
        return new RegisterExportResponse[i];
    }
}
