/*
 * Parcelable creator that rebuilds a zzbq from a safe-parcel encoded parcel, reading fields by id
 * until the end position y returned.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbq;

import java.util.ArrayList;

public final class ParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Values used when a field is absent: an empty string, a null list and a null pending
        // intent.
        String str = "";
        ArrayList<String> arrayList = null;
        PendingIntent pendingIntent = null;
        int y = SafeParcelReader.y(parcel);
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of each header int as the field id: 1 is the
            // string list, 2 the pending intent, 3 the string.
            switch ((char) readInt) {
                case 1:
                    arrayList = SafeParcelReader.i(parcel, readInt);
                    break;
                case 2:
                    pendingIntent = SafeParcelReader.f(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.g(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        return new zzbq(arrayList, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the requested size, as Parcelable.Creator requires.
        return new zzbq[size];
    }
}
