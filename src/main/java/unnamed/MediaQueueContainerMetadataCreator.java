/*
 * Rebuilds a MediaQueueContainerMetadata from a SafeParcel-encoded Parcel. It reads field headers
 * until the end position and fills a local for each known field id, skipping the rest. It then
 * calls l with the end position and copies the locals into a new object. newArray supplies typed
 * arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaQueueContainerMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's fields stop; the loop reads headers until
        // dataPosition reaches it.
        int end = SafeParcelReader.y(parcel);
        // Fields missing from the parcel keep these defaults: 0, null, 0.0 and null lists.
        int i = 0;
        String str = null;
        double d = 0.0d;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header is passed to each reader.
            switch ((char) header) {
                case 2:
                    i = SafeParcelReader.s(parcel, header);
                    break;
                case 3:
                    str = SafeParcelReader.g(parcel, header);
                    break;
                case 4:
                    arrayList2 = SafeParcelReader.k(parcel, header, MediaMetadata.CREATOR);
                    break;
                case 5:
                    arrayList = SafeParcelReader.k(parcel, header, WebImage.CREATOR);
                    break;
                case 6:
                    d = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    // Unrecognized field ids are skipped, not rejected.
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        MediaQueueContainerMetadata mediaQueueContainerMetadata = new MediaQueueContainerMetadata(0);
        mediaQueueContainerMetadata.v = i;
        mediaQueueContainerMetadata.w = str;
        // Field 4 (MediaMetadata items) goes to x and field 5 (WebImage items) goes to y, so
        // arrayList2 and arrayList are swapped relative to field order.
        mediaQueueContainerMetadata.x = arrayList2;
        mediaQueueContainerMetadata.y = arrayList;
        mediaQueueContainerMetadata.z = d;
        return mediaQueueContainerMetadata;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MediaQueueContainerMetadata[i];
    }
}
