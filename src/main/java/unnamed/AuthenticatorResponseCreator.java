/*
 * Rebuilds a zzai from a Parcel in SafeParcel layout. It reads field headers up to the end offset
 * from SafeParcelReader.y: fields 1 to 3 are byte arrays, field 4 is an int, and any other id is
 * skipped. Each non-null array goes through c4b.q with its length, and an absent field stays null,
 * or 0 for the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzai;

public final class AuthenticatorResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        byte[] thirdBytes = null;
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                firstBytes = SafeParcelReader.c(parcel, header);
            } else if (fieldId == 2) {
                secondBytes = SafeParcelReader.c(parcel, header);
            } else if (fieldId == 3) {
                thirdBytes = SafeParcelReader.c(parcel, header);
            } else if (fieldId != 4) {
                // Unknown ids are skipped so that the fields after them are still read from the
                // right position.
                SafeParcelReader.x(parcel, header);
            } else {
                number = SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzai(firstBytes == null ? null : c4b.q(firstBytes.length, firstBytes), secondBytes == null ? null : c4b.q(secondBytes.length, secondBytes), thirdBytes != null ? c4b.q(thirdBytes.length, thirdBytes) : null, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzai[size];
    }
}
