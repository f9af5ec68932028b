/*
 * Rebuilds a zzj from a SafeParcelable-encoded Parcel. It reads the object's end position, then
 * walks field headers up to that position, filling a zzs request, a ClientIdentity list and a
 * string tag. It then builds the zzj from them. Fields missing from the parcel keep the zzj static
 * defaults, and the tag stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.zzs;

import java.util.List;

public final class ClientRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        zzs request = zzj.z;
        List clients = zzj.y;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char c = (char) header;
            if (c == 1) {
                request = SafeParcelReader.f(parcel, header, zzs.CREATOR);
            } else if (c == 2) {
                clients = SafeParcelReader.k(parcel, header, ClientIdentity.CREATOR);
            } else if (c != 3) {
                // Unknown field ids are skipped rather than failing the read.
                SafeParcelReader.x(parcel, header);
            } else {
                tag = SafeParcelReader.g(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end position.
        SafeParcelReader.l(parcel, end);
        return new zzj(request, clients, tag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzj[i];
    }
}
