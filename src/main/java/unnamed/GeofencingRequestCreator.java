/*
 * Rebuilds a GeofencingRequest from a SafeParcel. The code reads the end position, then takes
 * field headers one by one until it reaches that point. Field 1 is a list of zzbe, field 2 an int,
 * fields 3 and 4 strings, and unknown ids are skipped. Absent fields keep their defaults: a null
 * list, 0, an empty string for field 3 and null for field 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GeofencingRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        ArrayList geofences = null;
        int trigger = 0;
        String secondTag = null;
        String firstTag = "";
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                geofences = SafeParcelReader.k(parcel, header, zzbe.CREATOR);
            } else if (fieldId == 2) {
                trigger = SafeParcelReader.s(parcel, header);
            } else if (fieldId == 3) {
                firstTag = SafeParcelReader.g(parcel, header);
            } else if (fieldId != 4) {
                // Skipping unknown ids lets the reader accept parcels that carry extra fields.
                SafeParcelReader.x(parcel, header);
            } else {
                secondTag = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new GeofencingRequest(geofences, trigger, firstTag, secondTag);
    }
}
