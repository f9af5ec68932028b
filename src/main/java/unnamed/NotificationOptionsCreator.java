/*
 * Rebuilds NotificationOptions from a Parcel in the SafeParcel layout. The value from y bounds a
 * loop that reads one int header per field, takes a field id from it and stores the field into a
 * local. When the loop ends, l is called with the same bound and the constructor gets every local.
 * Ids the switch does not know are handed to x. Fields absent from the parcel keep their defaults
 * of null, zero or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel2) {
        // This value is the loop's end position, and it is passed to l once reading stops.
        int y = SafeParcelReader.y(parcel2);
        // Each local keeps its default when its id never appears, so a parcel lacking a field
        // still yields an object, with zero, false or null in that slot.
        boolean z = false;
        boolean z2 = false;
        IBinder iBinder = null;
        ArrayList<String> arrayList = null;
        int[] iArr = null;
        String str = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        int i11 = 0;
        int i12 = 0;
        int i13 = 0;
        int i14 = 0;
        int i15 = 0;
        int i16 = 0;
        int i17 = 0;
        int i18 = 0;
        int i19 = 0;
        int i20 = 0;
        int i21 = 0;
        int i22 = 0;
        int i23 = 0;
        int i24 = 0;
        int i25 = 0;
        int i26 = 0;
        int i27 = 0;
        long j = 0;
        while (parcel2.dataPosition() < y) {
            // The whole header is passed to each reader along with the parcel, not just the id
            // extracted below.
            int readInt = parcel2.readInt();
            // The char cast keeps the low 16 bits as the field id; for a header of 0x00100005 the
            // id is 5, so the string reader fills str.
            switch ((char) readInt) {
                case 2:
                    arrayList = SafeParcelReader.i(parcel2, readInt);
                    break;
                case 3:
                    iArr = SafeParcelReader.d(parcel2, readInt);
                    break;
                case 4:
                    j = SafeParcelReader.u(parcel2, readInt);
                    break;
                case 5:
                    str = SafeParcelReader.g(parcel2, readInt);
                    break;
                case 6:
                    // Ids 6 through 32 are all int fields read by s, each into its own local in id
                    // order.
                    i = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 7:
                    i2 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 8:
                    i3 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 9:
                    i4 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 10:
                    i5 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 11:
                    i6 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 12:
                    i7 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 13:
                    i8 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 14:
                    i9 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 15:
                    i10 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 16:
                    i11 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 17:
                    i12 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 18:
                    i13 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 19:
                    i14 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 20:
                    i15 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 21:
                    i16 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 22:
                    i17 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 23:
                    i18 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 24:
                    i19 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 25:
                    i20 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 26:
                    i21 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 27:
                    i22 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 28:
                    i23 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 29:
                    i24 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 30:
                    i25 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case 31:
                    i26 = SafeParcelReader.s(parcel2, readInt);
                    break;
                // A space is 32, so this case and the three after it handle ids 32, 33, 34 and 35.
                case ' ':
                    i27 = SafeParcelReader.s(parcel2, readInt);
                    break;
                case '!':
                    iBinder = SafeParcelReader.r(parcel2, readInt);
                    break;
                case '\"':
                    z = SafeParcelReader.m(parcel2, readInt);
                    break;
                case '#':
                    z2 = SafeParcelReader.m(parcel2, readInt);
                    break;
                // Any id without a case, including 0, 1 and anything above 35, goes to x with its
                // header.
                default:
                    SafeParcelReader.x(parcel2, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel2, y);
        // Arguments follow field id order: ids 2 to 5 first, then the ints for ids 6 to 32, then
        // ids 33, 34 and 35.
        return new NotificationOptions(arrayList, iArr, j, str, i, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22, i23, i24, i25, i26, i27, iBinder, z, z2);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns a NotificationOptions array of the requested length, as Parcelable.Creator needs
        // for arrays of this type.
        return new NotificationOptions[i];
    }
}
