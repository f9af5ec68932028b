/*
 * Rebuilds AuthenticatorSelectionCriteria from a Parcel by reading tagged fields up to the end
 * position. It keeps field ids 2 to 5, hands every other id to the default branch, and then builds
 * the object; newArray makes a typed array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;

public final class AuthenticatorSelectionCriteriaCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        String str = null;
        Boolean bool = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the header's low 16 bits as the field id, so 0x00010003
            // picks case 3.
            switch ((char) readInt) {
                case 2:
                    str3 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 3:
                    bool = SafeParcelReader.n(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 5:
                    str = SafeParcelReader.g(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // Arguments are passed in field order 3, 2, 4, 5, and any field absent from the parcel
        // stays null.
        return new AuthenticatorSelectionCriteria(bool, str3, str2, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AuthenticatorSelectionCriteria[i];
    }
}
