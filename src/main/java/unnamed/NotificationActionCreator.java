/*
 * Rebuilds a NotificationAction from a SafeParcel-encoded Parcel. It reads field headers until the
 * end position obtained from y, then builds the object from the two strings and the int it
 * collected.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NotificationActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        String str = null;
        int i = 0;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            // Field 2 fills the first string, 3 the int and 4 the second string; any other id goes
            // to x. Fields absent from the parcel leave null or 0.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.x(parcel, header);
                    } else {
                        str2 = SafeParcelReader.g(parcel, header);
                    }
                } else {
                    i = SafeParcelReader.s(parcel, header);
                }
            } else {
                str = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new NotificationAction(str, i, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NotificationAction[i];
    }
}
