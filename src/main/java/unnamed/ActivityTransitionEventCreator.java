/*
 * Rebuilds an ActivityTransitionEvent from a parcel by walking field headers up to the end bound
 * from SafeParcelReader.y. It keeps fields 1, 2 and 3 and hands any other id to
 * SafeParcelReader.x. It then passes the bound to SafeParcelReader.l before constructing the
 * event.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        long j = 0;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < y) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits, which the char cast keeps.
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.s(parcel, header);
            } else if (c == 2) {
                i2 = SafeParcelReader.s(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.x(parcel, header);
            } else {
                j = SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, y);
        // Argument order is field 1, field 3, field 2; a field that never appears stays 0.
        return new ActivityTransitionEvent(i, j, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }
}
