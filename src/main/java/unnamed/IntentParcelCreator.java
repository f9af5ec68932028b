/*
 * Rebuilds a zzdf from a parcel by reading tagged fields up to an end position. Field 1 gives an
 * int, field 2 a string, and field 3 an Intent read with Intent.CREATOR; any other field goes to a
 * separate reader call. Fields that never appear keep 0 or null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzdf;

public final class IntentParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        String str = null;
        Intent intent = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header word, and those bits are the
            // field id compared below.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.s(parcel, readInt);
            } else if (c == 2) {
                str = SafeParcelReader.g(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.x(parcel, readInt);
            } else {
                intent = SafeParcelReader.f(parcel, readInt, Intent.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzdf(i, str, intent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzdf[i];
    }
}
