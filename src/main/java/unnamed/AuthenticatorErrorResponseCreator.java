/*
 * Rebuilds an AuthenticatorErrorResponse from a parcel by reading tagged fields until the parcel
 * position reaches the bound obtained from SafeParcelReader.y, then passing the collected values
 * to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

public final class AuthenticatorErrorResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < y) {
            int r = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; ids
            // other than 2, 3 and 4 go to SafeParcelReader.x.
            switch ((char) r) {
                case 2:
                    i = SafeParcelReader.s(parcel, r);
                    break;
                case 3:
                    str = SafeParcelReader.g(parcel, r);
                    break;
                case 4:
                    i2 = SafeParcelReader.s(parcel, r);
                    break;
                default:
                    SafeParcelReader.x(parcel, r);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // Fields absent from the parcel keep 0 or null, and the constructor takes field 4 before
        // field 3.
        return new AuthenticatorErrorResponse(i, i2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthenticatorErrorResponse[i];
    }
}
