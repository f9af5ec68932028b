/*
 * Rebuilds a SafeParcelResponse by reading field headers up to the end offset. Field 1 is the
 * version, field 2 a nested parcel payload, field 3 is read through zan.CREATOR, and any other
 * field is skipped. Fields that never appear keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        int version = 0;
        Parcel data = null;
        zan mappings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id, so a header of
            // 0x00100002 gives field 2.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.x(parcel, header);
                    } else {
                        mappings = SafeParcelReader.f(parcel, header, zan.CREATOR);
                    }
                } else {
                    int size = SafeParcelReader.w(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    // An empty payload leaves data null rather than an empty Parcel. A repeated
                    // field 2 replaces the earlier copy.
                    if (size == 0) {
                        data = null;
                    } else {
                        // Copy the nested payload into its own parcel and skip past it
                        Parcel copy = Parcel.obtain();
                        copy.appendFrom(parcel, dataPosition, size);
                        // Moving the outer position to the payload's end keeps the next readInt on
                        // a field header rather than inside the payload.
                        parcel.setDataPosition(dataPosition + size);
                        data = copy;
                    }
                }
            } else {
                version = SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new SafeParcelResponse(version, data, mappings);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
