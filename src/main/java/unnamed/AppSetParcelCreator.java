/*
 * Rebuilds a zzc from a Parcel. It reads one field header at a time until the parcel position
 * reaches the bound from SafeParcelReader.y, then passes the String and int it collected to the
 * zzc constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel commonReader) {
        int parcel = SafeParcelReader.y(commonReader);
        String j = null;
        int i = 0;
        while (commonReader.dataPosition() < parcel) {
            int i2 = commonReader.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Id 1 fills the
            // String, id 2 fills the int, and any other id goes to x; fields that are absent stay
            // null and 0.
            switch ((char) i2) {
                case 1: {
                    j = SafeParcelReader.g(commonReader, i2);
                    break;
                }
                case 2: {
                    i = SafeParcelReader.s(commonReader, i2);
                    break;
                }
                default: {
                    SafeParcelReader.x(commonReader, i2);
                    break;
                }
            }
        }
        SafeParcelReader.l(commonReader, parcel);
        return new zzc(j, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
