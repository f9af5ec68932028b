/*
 * Rebuilds a Feature from a SafeParcel-encoded Parcel by reading field headers up to the position
 * from SafeParcelReader.y and storing each known field in a local. Fields can come in any order.
 * Ids 1 to 4 set name, oldVersion, version and enabled, and any other id goes to
 * SafeParcelReader.x.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.y(parcel);
      // Stays -1 when field 3 is absent from the parcel.
      long version = -1L;
      String name = null;
      int oldVersion = 0;
      boolean enabled = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     SafeParcelReader.x(parcel, header);
                  } else {
                     enabled = SafeParcelReader.m(parcel, header);
                  }
               } else {
                  version = SafeParcelReader.u(parcel, header);
               }
            } else {
               oldVersion = SafeParcelReader.s(parcel, header);
            }
         } else {
            name = SafeParcelReader.g(parcel, header);
         }
      }

      SafeParcelReader.l(parcel, end);
      return new Feature(name, oldVersion, version, enabled);
   }

   public final Object[] newArray(int size) {
      return new Feature[size];
   }
}
