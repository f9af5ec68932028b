/*
 * Rebuilds a TextTrackStyle from a parcel. It reads headers until the end position, stores each
 * known field by its id, and passes them all to the TextTrackStyle constructor. newArray supplies
 * typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Defaults for any field id that never appears: null strings, zero ints and a 0.0 float.
        String field10 = null;
        String field13 = null;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field11 = 0;
        int field12 = 0;
        float field2 = 0.0F;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id: id 2 holds the float, ids 10 and 13
            // hold strings, and the rest hold ints. A repeated id overwrites the earlier value.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.s(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.s(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.s(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.s(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.s(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.s(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.s(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.g(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.s(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.s(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.g(parcel, header);
                    break;
                // Ids other than 2 to 13 take this branch and leave every stored field unchanged.
                default:
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // The arguments follow field ids 2 to 13 in order, so this order has to match the
        // constructor's parameters.
        return new TextTrackStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TextTrackStyle[size];
    }
}
