/*
 * Rebuilds a SignInCredential from a parcel by reading tagged fields until the parcel position
 * reaches the bound read before the loop. It then passes the fields to the constructor in id
 * order. Ids 1 to 4 and 6 to 8 hold strings, 5 a Uri and 9 a PublicKeyCredential. newArray makes
 * an empty SignInCredential array of the given length.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        PublicKeyCredential credential = null;
        // Any id absent from the parcel leaves its local null, and a repeated id keeps the value
        // read last.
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
                    str4 = SafeParcelReader.g(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.f(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    str5 = SafeParcelReader.g(parcel, header);
                    break;
                case 7:
                    str6 = SafeParcelReader.g(parcel, header);
                    break;
                case 8:
                    str7 = SafeParcelReader.g(parcel, header);
                    break;
                case 9:
                    credential = SafeParcelReader.f(parcel, header, PublicKeyCredential.CREATOR);
                    break;
                default:
                    // Ids outside 1 to 9 land here and fill no local.
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // Local names are numbered by type, not by id: str5 holds id 6 and str7 holds id 8.
        return new SignInCredential(str, str2, str3, str4, uri, str5, str6, str7, credential);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInCredential[i];
    }
}
