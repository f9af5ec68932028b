/*
 * Rebuilds a cast VideoInfo from a Parcel by reading int fields 2 to 4 up to the end position.
 * Other ids go to the default branch, and newArray makes a typed array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Any field absent from the parcel stays 0.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i3 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 3:
                    i2 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 4:
                    i = SafeParcelReader.s(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // Field 2 becomes the first argument, field 3 the second and field 4 the third; for
        // example, fields 2=7, 3=8 and 4=9 give VideoInfo(7, 8, 9).
        return new VideoInfo(i3, i2, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new VideoInfo[i];
    }
}
