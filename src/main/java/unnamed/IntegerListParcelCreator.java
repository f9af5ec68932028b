/*
 * Reads a parcelled object holding one optional list of integers and wraps it in zzon. Fields are
 * read in a loop until the object's end position: field 1 is the list, and any other field is
 * skipped with x. An empty list field leaves the list null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;

public final class IntegerListParcelCreator implements Parcelable.Creator
{
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id.
            if ((char) header != 1) {
                SafeParcelReader.x(parcel, header);
            } else {
                int size = SafeParcelReader.w(parcel, header);
                int dataPosition = parcel.dataPosition();
                if (size != 0) {
                    arrayList = new ArrayList();
                    int readInt = parcel.readInt();
                    for (int i = 0; i < readInt; i++) {
                        arrayList.add(Integer.valueOf(parcel.readInt()));
                    }
                    // After the ints are read, the position jumps to the field's end using the
                    // size from w, not the count read.
                    parcel.setDataPosition(dataPosition + size);
                } else {
                    // An empty field clears any list read before it.
                    arrayList = null;
                }
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzon(arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i)
    {
        return new zzon[i];
    }
}
