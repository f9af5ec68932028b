/*
 * Rebuilds ApiMetadata from a Parcel for the Parcelable machinery. createFromParcel checks a
 * leading marker int. When it matches, it walks the safe-parcel fields up to the object's end;
 * otherwise it moves the read position back and returns ApiMetadata.y.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ApiMetadataCreator implements Parcelable.Creator {
    public static final ApiMetadataCreator CREATOR = new ApiMetadataCreator();

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean enabled = false;
        ComplianceOptions complianceOptions = null;
        int dataPosition = parcel.dataPosition();
        int readInt = parcel.readInt();
        // Only a parcel that starts with this exact int is read as a field list.
        if (readInt == -204102970) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The field id is the low 16 bits of each header, so header 0x00040002 gives id 2,
                // the enabled flag, while id 1 holds the compliance options.
                char fieldId = (char) (65535 & header);
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        // Any id other than 1 or 2 is skipped, so extra fields do not stop
                        // parsing.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    complianceOptions = SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                }
            }
            // Confirms that the reader stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ApiMetadata(complianceOptions, enabled);
        }
        // The marker did not match, so no fields are read.
        parcel.setDataPosition(dataPosition - 4);
        return ApiMetadata.y;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiMetadata[i];
    }
}
