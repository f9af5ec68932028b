/*
 * Builds a GetCredentialRequest from a Parcel by reading int headers until the parcel position
 * reaches the bound obtained at the start. The low 16 bits of each header select which of four
 * fields it fills: the CredentialOption list, a Bundle, a String or a ResultReceiver. Any other id
 * is passed to a separate reader call. Fields whose id never appears stay null in the constructed
 * request.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;

public final class GetCredentialRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        ArrayList arrayList = null;
        ResultReceiver resultReceiver = null;
        String str = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, so a header of 0x00080003
            // selects case 3.
            switch ((char) readInt) {
                case 1:
                    arrayList = SafeParcelReader.k(parcel, readInt, CredentialOption.CREATOR);
                    break;
                case 2:
                    bundle = SafeParcelReader.b(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.g(parcel, readInt);
                    break;
                case 4:
                    resultReceiver = (ResultReceiver) SafeParcelReader.f(parcel, readInt, ResultReceiver.CREATOR);
                    break;
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // The constructor arguments follow field ids 1 to 4 in order.
        return new GetCredentialRequest(arrayList, bundle, str, resultReceiver);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested size, as Parcelable.Creator requires.
        return new GetCredentialRequest[i];
    }
}
