/*
 * Rebuilds a LocationRequest from a parcel written in SafeParcel layout. Local defaults are set
 * first. The loop then assigns each field whose id is 1 through 9 over its default, and any other
 * id goes to the default branch. The collected values are finally copied into a new
 * LocationRequest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The loop below runs only while the parcel position is below this value.
        int end = SafeParcelReader.y(parcel);
        // These values stay in the result for any field id absent from the parcel.
        long interval = 3600000;
        long fastestInterval = 600000;
        long maxWaitTime = 0;
        long expirationTime = Long.MAX_VALUE;
        int priority = 102;
        int updateCount = Integer.MAX_VALUE;
        float minDisplacement = 0.0f;
        boolean fastestIntervalSet = false;
        boolean waitForAccuracy = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id; for example,
            // header 0x00080002 gives id 2.
            switch ((char) header) {
                case 1:
                    priority = SafeParcelReader.s(parcel, header);
                    break;
                case 2:
                    interval = SafeParcelReader.u(parcel, header);
                    break;
                case 3:
                    fastestInterval = SafeParcelReader.u(parcel, header);
                    break;
                case 4:
                    fastestIntervalSet = SafeParcelReader.m(parcel, header);
                    break;
                case 5:
                    expirationTime = SafeParcelReader.u(parcel, header);
                    break;
                case 6:
                    updateCount = SafeParcelReader.s(parcel, header);
                    break;
                case 7:
                    minDisplacement = SafeParcelReader.q(parcel, header);
                    break;
                case '\b':
                    maxWaitTime = SafeParcelReader.u(parcel, header);
                    break;
                case '\t':
                    waitForAccuracy = SafeParcelReader.m(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 9 are passed here instead of being assigned to a local.
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // The request is built with constructor argument 0 and then overwritten, so each of the
        // nine read values comes from the parcel or from the defaults above.
        LocationRequest locationRequest = new LocationRequest(0);
        locationRequest.v = priority;
        locationRequest.w = interval;
        locationRequest.x = fastestInterval;
        locationRequest.y = fastestIntervalSet;
        locationRequest.z = expirationTime;
        locationRequest.A = updateCount;
        locationRequest.B = minDisplacement;
        locationRequest.C = maxWaitTime;
        locationRequest.D = waitForAccuracy;
        return locationRequest;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocationRequest[i];
    }
}
