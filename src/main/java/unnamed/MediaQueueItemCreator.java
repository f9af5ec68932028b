/*
 * Rebuilds a MediaQueueItem from a Parcel in the SafeParcel layout. The object header gives the
 * offset where this object's data ends. The loop then reads one field header at a time until that
 * offset and dispatches on the field id. Unknown ids are skipped, so extra fields do not break
 * reading. Fields missing from the parcel keep their defaults: null, 0, 0.0 or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // y is the end offset of this object's data, and every field read must stay before it.
        int y = SafeParcelReader.validateObjectHeader(parcel);
        MediaInfo mediaInfo = null;
        long[] jArr = null;
        String str = null;
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits, which hold the field id. The full header int
            // is still passed to each reader, which takes the field's length from it.
            switch ((char) readInt) {
                case 2:
                    mediaInfo = SafeParcelReader.createParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    d = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    d2 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 7:
                    d3 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case '\b':
                    jArr = SafeParcelReader.createLongArray(parcel, readInt);
                    break;
                case '\t':
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end offset y.
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new MediaQueueItem(mediaInfo, i, z, d, d2, d3, jArr, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns a typed array of length i with every slot null, as Parcelable.Creator expects.
        return new MediaQueueItem[i];
    }
}
