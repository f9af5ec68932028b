package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.y(parcel);
      String token = null;
      Long expiry = null;
      ArrayList<String> scopes = null;
      String extra = null;
      int version = 0;
      boolean isCached = false;
      boolean isFresh = false;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char) header) {
            case '\u0001':
               version = SafeParcelReader.s(parcel, header);
               break;
            case '\u0002':
               token = SafeParcelReader.g(parcel, header);
               break;
            case '\u0003':
               expiry = SafeParcelReader.v(parcel, header);
               break;
            case '\u0004':
               isCached = SafeParcelReader.m(parcel, header);
               break;
            case '\u0005':
               isFresh = SafeParcelReader.m(parcel, header);
               break;
            case '\u0006':
               scopes = SafeParcelReader.i(parcel, header);
               break;
            case '\u0007':
               extra = SafeParcelReader.g(parcel, header);
               break;
            default:
               SafeParcelReader.x(parcel, header);
               break;
         }
      }

      SafeParcelReader.l(parcel, end);
      return new TokenData(version, token, expiry, isCached, isFresh, scopes, extra);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TokenData[size];
   }
}
