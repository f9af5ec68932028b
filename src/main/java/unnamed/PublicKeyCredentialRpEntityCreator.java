/*
 * Rebuilds a PublicKeyCredentialRpEntity from a Parcel by reading field headers one at a time
 * until the parcel position reaches the bound j obtained at the start. String fields 2, 3 and 4
 * become id, name and icon. Fields are matched by number, so their order in the parcel does not
 * matter, and any field that is absent leaves its value null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String icon = null;
        String name = null;
        String id = null;

        int j = SafeParcelReader.y(parcel);
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header to select the field, while the
            // full header still goes to the readers.
            switch ((char) k) {
                // If a field number repeats, the later value overwrites the earlier one.
                case 2: {
                    id = SafeParcelReader.g(parcel, k);
                    break;
                }
                case 3: {
                    name = SafeParcelReader.g(parcel, k);
                    break;
                }
                case 4: {
                    icon = SafeParcelReader.g(parcel, k);
                    break;
                }
                // Unknown field numbers go to x instead of ending the loop.
                default: {
                    SafeParcelReader.x(parcel, k);
                    break;
                }
            }
        }
        SafeParcelReader.l(parcel, j);
        return new PublicKeyCredentialRpEntity(id, name, icon);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array typed for the entity, with all i slots null.
        return new PublicKeyCredentialRpEntity[i];
    }
}
