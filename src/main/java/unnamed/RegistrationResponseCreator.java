/*
 * Reads a RegistrationResponse from a parcel by passing each field header up to the end position
 * from SafeParcelReader.y to SafeParcelReader.x. It then returns a new RegistrationResponse that
 * carries nothing read from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.RegistrationResponse;

public final class RegistrationResponseCreator implements Parcelable.Creator
 {
         @Override
         public final Object createFromParcel(Parcel parcel){
                   int end = SafeParcelReader.y(parcel);
                   while (parcel.dataPosition() < end){
                        SafeParcelReader.x(parcel,parcel.readInt());
                   }
                 SafeParcelReader.l(parcel,end);
                              return new RegistrationResponse();
         }
         @Override
         public final Object[] newArray(int size){
                   // Returns a typed array of the requested length whose elements are all null.
                   return new RegistrationResponse[size];
    }
}
