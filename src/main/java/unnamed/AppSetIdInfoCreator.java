/*
 * Rebuilds a com.google.android.gms.appset.zza from a parcel. It walks field headers until the
 * parcel position reaches the bound returned by SafeParcelReader.y. Strings from fields 1 and 2 go
 * in that order to the zza constructor, and an absent field stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.y(parcel);
      String first = null;
      String second = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps only the low 16 bits of the header as the field id; for example, a
         // header of 0x00080002 gives id 2.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.x(parcel, header);
            } else {
               second = SafeParcelReader.g(parcel, header);
            }
         } else {
            first = SafeParcelReader.g(parcel, header);
         }
      }

      SafeParcelReader.l(parcel, end);
      return new com.google.android.gms.appset.zza(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new com.google.android.gms.appset.zza[size];
   }
}
