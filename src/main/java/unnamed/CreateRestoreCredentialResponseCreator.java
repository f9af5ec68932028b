/*
 * Rebuilds a CreateRestoreCredentialResponse from a safe-parcel. It reads field headers up to the
 * object's end, keeps field 1 as the response bundle and skips every other field. An absent field
 * yields a response with a null bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CreateRestoreCredentialResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new CreateRestoreCredentialResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which hold the field id.
            if (((char) header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CreateRestoreCredentialResponse(bundle);
    }
}
