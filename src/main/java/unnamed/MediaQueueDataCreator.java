/*
 * Rebuilds a Cast MediaQueueData from a parcel. It loops while the data position is below the
 * bound returned by SafeParcelReader.y, reads an int header for each field, and dispatches on the
 * id taken from that header to the matching reader call. After the loop it calls l with the same
 * bound. Fields never seen keep their defaults: null, 0 or false. The object is then built with a
 * 0 argument and the values are copied into it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaQueueDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        String str = null;
        String str2 = null;
        MediaQueueContainerMetadata mediaQueueContainerMetadata = null;
        ArrayList arrayList = null;
        String str3 = null;
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; for example,
            // 0x00040008 gives id 8. The full int is still passed to each reader call.
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.g(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 5:
                    str3 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 6:
                    mediaQueueContainerMetadata = SafeParcelReader.f(parcel, readInt, MediaQueueContainerMetadata.CREATOR);
                    break;
                case 7:
                    i = SafeParcelReader.s(parcel, readInt);
                    break;
                // The character cases '\b', '\t' and '\n' are ids 8, 9 and 10.
                case '\b':
                    arrayList = SafeParcelReader.k(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case '\t':
                    i3 = SafeParcelReader.s(parcel, readInt);
                    break;
                case '\n':
                    j = SafeParcelReader.u(parcel, readInt);
                    break;
                case 11:
                    z = SafeParcelReader.m(parcel, readInt);
                    break;
                // Ids outside 2 to 11, including 1, are passed to x instead of being stored.
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // Ids map to fields in order: 2 to v, 3 to w, 4 to x, 5 to y, 6 to z, 7 to A, 8 to B, 9 to
        // C, 10 to D and 11 to E.
        MediaQueueData mediaQueueData = new MediaQueueData(0);
        mediaQueueData.v = str;
        mediaQueueData.w = str2;
        mediaQueueData.x = i2;
        mediaQueueData.y = str3;
        mediaQueueData.z = mediaQueueContainerMetadata;
        mediaQueueData.A = i;
        mediaQueueData.B = arrayList;
        mediaQueueData.C = i3;
        mediaQueueData.D = j;
        mediaQueueData.E = z;
        return mediaQueueData;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MediaQueueData[i];
    }
}
