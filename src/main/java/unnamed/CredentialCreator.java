/*
 * Rebuilds a Credential from a SafeParcel-format Parcel by scanning field headers while the
 * position is below the value from SafeParcelReader.y, keeping the two known fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.Credential;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        String type = null;
        Bundle data = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id. Id 1 fills type,
            // id 2 fills data, and any other id goes to SafeParcelReader.x. An absent field stays
            // null, and a repeated id keeps its last value.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.x(parcel, header);
                } else {
                    data = SafeParcelReader.b(parcel, header);
                }
            } else {
                type = SafeParcelReader.g(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new Credential(data, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
