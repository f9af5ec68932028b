/*
 * Rebuilds a zzz object from a parcel by reading field headers until the parcel position reaches
 * the value returned by SafeParcelReader.y. It keeps one int and two booleans and passes them to
 * the zzz constructor. newArray supplies the typed array that Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.y(parcel);
        int intField = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            switch ((char)header) {
                // Id 4 fills the second flag, 3 the first flag and 2 the int, and any other id is
                // passed to SafeParcelReader.x. A field that never appears keeps its default of 0
                // or false.
                case 4: {
                    secondFlag = SafeParcelReader.m(parcel, header);
                    break;
                }
                case 3: {
                    firstFlag = SafeParcelReader.m(parcel, header);
                    break;
                }
                case 2: {
                    intField = SafeParcelReader.s(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.x(parcel, header);
                    break;
                }
            }
        }
        // SafeParcelReader.l is called with end after the loop and before the object is built.
        SafeParcelReader.l(parcel, end);
        return new zzz(intField, firstFlag, secondFlag);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new zzz[n];
    }
}
