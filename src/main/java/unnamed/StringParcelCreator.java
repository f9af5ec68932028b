/*
 * Rebuilds a zzaq from a field-tagged Parcel, keeping only the string found under field id 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzaq;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops once the data position reaches y, and the same y is passed to l after the
        // loop.
        int y = SafeParcelReader.y(parcel);
        String str = null;
        while (parcel.dataPosition() < y) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; a header of
            // 0x00100002 gives id 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                // Field 1 goes to s and its result is dropped, ids other than 1 and 2 go to x, and
                // a missing field 2 leaves str null.
                SafeParcelReader.s(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.x(parcel, header);
            } else {
                str = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, y);
        return new zzaq(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzaq[i];
    }
}
