/*
 * Rebuilds an AccountChangeEventsRequest from a SafeParcel-encoded Parcel. It reads field headers
 * until the end position given by SafeParcelReader.y, stores each field in a local by its id, and
 * builds the request once the loop ends. Fields may arrive in any order, and absent ones keep
 * their defaults of 0, 0, null and null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.y(parcel);
      int index = 0;
      int version = 0;
      String accountName = null;
      Account account = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting the header to char keeps its low 16 bits, which carry the field id. Ids 1 to 4
         // fill version, index, accountName and account, and any other id is handed to
         // SafeParcelReader.x.
         switch ((char)header) {
            case 1:
               version = SafeParcelReader.s(parcel, header);
               break;
            case 2:
               index = SafeParcelReader.s(parcel, header);
               break;
            case 3:
               accountName = SafeParcelReader.g(parcel, header);
               break;
            case 4:
               account = SafeParcelReader.f(parcel, header, Account.CREATOR);
               break;
            default:
               SafeParcelReader.x(parcel, header);
         }
      }

      SafeParcelReader.l(parcel, end);
      return new AccountChangeEventsRequest(version, index, accountName, account);
   }

   public final Object[] newArray(int size) {
      return new AccountChangeEventsRequest[size];
   }
}
