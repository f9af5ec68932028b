/*
 * Rebuilds a ModuleInstallResponse from a safe-parcel. Each field header inside the object's span
 * is read and dispatched by its id, and the response is then built from the int code and the
 * boolean flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.y(parcel);
        // If the parcel has no field 1 or 2, code stays 0 and flag stays false.
        int code = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char)header) {
                // Ids other than 1 and 2 are handed to SafeParcelReader.x with their header and
                // are not stored.
                default: {
                    SafeParcelReader.x(parcel, header);
                    continue;
                }
                case 2: {
                    flag = SafeParcelReader.m(parcel, header);
                    continue;
                }
                case 1: {
                    code = SafeParcelReader.s(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ModuleInstallResponse(code, flag);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new ModuleInstallResponse[size];
    }
}
