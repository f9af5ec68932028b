/*
 * Parcelable creator that decodes a SafeParcel-encoded zzp. It loops over the field headers up to
 * the object's end position. Field ids 1 to 6 and 8 are read into locals, and every other id is
 * skipped. The zzp is then built from those values.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzp;

public final class ZzpCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below, so reading stops at this object's data.
        int end = SafeParcelReader.y(parcel);
        String text = null;
        IBinder binder = null;
        // Fields missing from the parcel keep these defaults: null for the text and the binder,
        // false for each flag.
        boolean flagField2 = false;
        boolean flagField3 = false;
        boolean flagField5 = false;
        boolean flagField6 = false;
        boolean flagField8 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which identify the field. The
            // full header is still passed to each reader.
            switch ((char) header) {
                case 1:
                    text = SafeParcelReader.g(parcel, header);
                    break;
                case 2:
                    flagField2 = SafeParcelReader.m(parcel, header);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.m(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.r(parcel, header);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.m(parcel, header);
                    break;
                case 6:
                    flagField6 = SafeParcelReader.m(parcel, header);
                    break;
                // Field 7 and any unrecognized id are skipped through x, so those fields are
                // consumed instead of being misread.
                case 7:
                default:
                    SafeParcelReader.x(parcel, header);
                    break;
                case 8:
                    flagField8 = SafeParcelReader.m(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzp(text, flagField2, flagField3, binder, flagField5, flagField6, flagField8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
