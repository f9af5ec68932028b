/*
 * Parcelable creator that builds a zzav by looping while the parcel position is before the value
 * returned by SafeParcelReader.y, reading an int header each time and choosing a reader by the
 * field id it holds. Field 2 supplies the string and field 3 the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzav;

public final class ParcelCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, e.g. a header of
            // 0x00080003 selects case 3.
            switch ((char) readInt) {
                case 1:
                    // Field 1 is read through s, but its value is discarded.
                    SafeParcelReader.s(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.g(parcel, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.s(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are passed to x.
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // str stays null and i stays 0 when their fields are absent.
        return new zzav(str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzav[i];
    }
}
