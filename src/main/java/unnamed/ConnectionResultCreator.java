/*
 * Rebuilds a ConnectionResult from a SafeParcelReader-encoded Parcel by reading tagged fields
 * until the parcel position reaches the end value from y. It then calls the five-argument
 * constructor, and fields that are never seen keep their defaults.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator<ConnectionResult> {
    @Override // android.os.Parcelable.Creator
    public final ConnectionResult createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        int i = 0;
        int i2 = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        Integer num = null;
        // Each field begins with an int header, and the char cast keeps its low 16 bits as the
        // field id. Ids 1 to 5 fill constructor arguments, and any other id is passed to x.
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Id 1 fills i2, which is the first constructor argument, and id 2 fills i, which is
            // the second, so the two local names run in the opposite order to the tags.
            if (c == 1) {
                i2 = SafeParcelReader.s(parcel, readInt);
            } else if (c == 2) {
                i = SafeParcelReader.s(parcel, readInt);
            } else if (c == 3) {
                pendingIntent = SafeParcelReader.f(parcel, readInt, PendingIntent.CREATOR);
            } else if (c == 4) {
                str = SafeParcelReader.g(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.x(parcel, readInt);
            } else {
                num = SafeParcelReader.t(parcel, readInt);
            }
        }
        SafeParcelReader.l(parcel, y);
        // Absent fields stay at 0 for both ints and null for the intent, the string and the
        // Integer.
        return new ConnectionResult(i2, i, pendingIntent, str, num);
    }

    @Override // android.os.Parcelable.Creator
    public final ConnectionResult[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
