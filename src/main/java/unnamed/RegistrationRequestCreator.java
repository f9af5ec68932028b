/*
 * Rebuilds a RegistrationRequest from a parcel in SafeParcelReader format. It reads header ints up
 * to the end position from y, assigns fields 1 and 2 to byte arrays, 3 and 4 to strings and 5 to a
 * list, passes any other id to x, and then calls l with the end position before building the
 * request.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.RegistrationRequest;

import java.util.Collections;
import java.util.List;

public final class RegistrationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Fields absent from the parcel keep these values: null arrays, empty strings and an empty
        // list. A repeated field id overwrites the earlier value.
        byte[] challenge = null;
        byte[] token = null;
        String format = "";
        String provider = "";
        List requestedScopes = Collections.emptyList();

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is held in the low 16 bits of the header
            switch ((char) header) {
                case 1:
                    challenge = SafeParcelReader.c(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.c(parcel, header);
                    break;
                case 3:
                    format = SafeParcelReader.g(parcel, header);
                    break;
                case 4:
                    provider = SafeParcelReader.g(parcel, header);
                    break;
                case 5:
                    requestedScopes = SafeParcelReader.i(parcel, header);
                    break;
                default:
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }

        SafeParcelReader.l(parcel, end);
        return new RegistrationRequest(challenge, token, format, provider, requestedScopes);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new RegistrationRequest[size];
    }
}
