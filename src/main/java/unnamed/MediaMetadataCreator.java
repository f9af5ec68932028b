package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Creator class for {@link MediaMetadata}.
 */
public final class MediaMetadataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel in) {
        final int end = SafeParcelReader.validateObjectHeader(in);

        List<WebImage> _images = null;
        Bundle _bundle = null;
        int _type = 0;

        while (in.dataPosition() < end) {
            final int header = in.readInt();
            switch ((char) header) {
                case 2:
                    _images = SafeParcelReader.createTypedList(in, header, WebImage.CREATOR);
                    break;
                case 3:
                    _bundle = SafeParcelReader.createBundle(in, header);
                    break;
                case 4:
                    _type = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new MediaMetadata(_images, _bundle, _type);
    }

    @Override
    public Object[] newArray(final int size) {
        return new MediaMetadata[size];
    }
}
