/*
 * Rebuilds an AuthorizationResult from a parcel by reading tagged fields in a loop and then
 * passing them to its constructor. Each field starts with an int header whose id picks the local
 * it fills: ids 1 to 3 are strings, 4 a string list, 5 a GoogleSignInAccount and 6 a
 * PendingIntent. newArray gives an empty AuthorizationResult array of the requested length.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList<String> list = null;
        GoogleSignInAccount account = null;
        PendingIntent pendingIntent = null;
        // Fields may arrive in any order; a field that never appears leaves its local null, and a
        // repeated id keeps the value read last.
        while (parcel.dataPosition() < y) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    str = SafeParcelReader.g(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.g(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.g(parcel, header);
                    break;
                case 4:
                    list = SafeParcelReader.i(parcel, header);
                    break;
                case 5:
                    account = SafeParcelReader.f(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 6:
                    pendingIntent = SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    // Ids other than 1 to 6 take this branch and fill no local.
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // Argument order matches field ids 1 to 6.
        return new AuthorizationResult(str, str2, str3, list, account, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthorizationResult[i];
    }
}
