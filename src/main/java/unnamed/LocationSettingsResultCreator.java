/*
 * Rebuilds a LocationSettingsResult from a parcel by reading tagged fields until the position
 * returned by SafeParcelReader.y. Tag 1 is read as a Status and tag 2 as LocationSettingsStates,
 * each through SafeParcelReader.f with that type's CREATOR. Any other tag is handed to
 * SafeParcelReader.x. A field that never appears stays null in the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
         @Override
         public final Object createFromParcel(Parcel parcel){
                   final int end = SafeParcelReader.y(parcel);
                   Status status = null;
                   LocationSettingsStates locationSettingsStates = null;
                   while(parcel.dataPosition()<end){
                       final int header=parcel.readInt();
             // Casting to char keeps the header's low 16 bits as the tag; for example, header
             // 0x00080002 gives tag 2.
             switch((char) header){
                      case 1:
                       status = SafeParcelReader.f(parcel, header, Status.CREATOR);
                       break;
                                   case 2:
                                            locationSettingsStates=SafeParcelReader.f(parcel,header, LocationSettingsStates.CREATOR);
                                            break;
                      default:
                       SafeParcelReader.x(parcel, header);
                            break;
                   }
         }
            // SafeParcelReader.l receives end after the loop and before the result is built.
            SafeParcelReader.l(parcel, end);
                   return new LocationSettingsResult(status, locationSettingsStates);
}
         @Override
         public final Object[] newArray(int size){
                   // Returns a typed array of the requested length whose elements are all null.
                   return new LocationSettingsResult[size];
         }
 }
