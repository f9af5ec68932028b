/*
 * Parcelable creator that rebuilds a UserVerificationMethodExtension from a safe-parcel encoded
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

public final class UserVerificationMethodExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Stays false when the parcel carries no field 1.
        boolean uvmEnabled = false;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which select the field; field
            // 1 goes to m and any other field to x.
            if (((char) i) != 1) {
                SafeParcelReader.x(parcel, i);
            } else {
                uvmEnabled = SafeParcelReader.m(parcel, i);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new UserVerificationMethodExtension(uvmEnabled);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserVerificationMethodExtension[i];
    }
}
