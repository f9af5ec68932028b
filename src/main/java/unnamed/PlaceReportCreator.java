/*
 * Reads a PlaceReport from a SafeParcel-format Parcel by walking field headers up to the object's
 * end position, then building the report. newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

/**
 * The Creator for the {@link PlaceReport} class.
 */
public final class PlaceReportCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
		int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        String tag = null;
        String placeId = null;
        String source = null;
        int versionCode = 0;

        while (parcel.dataPosition() < parcelableSize) {
            int header = parcel.readInt();
			// The char cast keeps the low 16 bits of the header as the field id. Ids 1 to 4 map to
			// version, place id, tag and source, and any other id is skipped, so unknown fields
			// don't stop the read.
			switch ((char) header) {
				case '\1':
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case '\2':
					placeId = SafeParcelReader.createString(parcel, header);
					break;
				case '\3':
					tag = SafeParcelReader.createString(parcel, header);
					break;
				case '\4':
					source = SafeParcelReader.createString(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);
        return new PlaceReport(versionCode, placeId, tag, source);
    }

    @Override
    public final Object[] newArray(int size) {
		return new PlaceReport[size];
    }
}
