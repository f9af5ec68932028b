/*
 * Parcelable creator that rebuilds a zzj from a SafeParcel-encoded parcel. createFromParcel reads
 * the object header to find the end position, then reads field headers in a loop until that end.
 * Each field fills a bundle, a Feature array, an int or a ConnectionTelemetryConfiguration by its
 * id, and unknown ids are skipped. A field that is absent keeps null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzj;

public final class TelemetryConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int i = 0;
        Feature[] featureArr = null;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, which hold the field id; the full header goes
            // on to the reader so it can find the field size.
            switch ((char) readInt) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 2:
                    featureArr = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, y);
        zzj zzjVar = new zzj(0);
        zzjVar.v = bundle;
        zzjVar.w = featureArr;
        zzjVar.x = i;
        zzjVar.y = connectionTelemetryConfiguration;
        return zzjVar;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length.
        return new zzj[i];
    }
}
