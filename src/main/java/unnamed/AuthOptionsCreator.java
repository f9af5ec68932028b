/*
 * Rebuilds a PublicKeyCredentialCreationOptions from a Parcel. Each loop pass reads one header int
 * and switches on its field id to choose which local to fill. Nested parcelable fields are read
 * with their own type's CREATOR. After the loop, the collected values go to the constructor in one
 * call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class AuthOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned y bounds the loop below, which runs while the parcel position is before it.
        int y = SafeParcelReader.y(parcel);
        // Every local starts null, so a field id that never appears reaches the constructor as
        // null.
        PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
        PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
        byte[] bArr = null;
        ArrayList arrayList = null;
        Double d = null;
        ArrayList arrayList2 = null;
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
        Integer num = null;
        TokenBinding tokenBinding = null;
        String str = null;
        AuthenticationExtensions authenticationExtensions = null;
        String str2 = null;
        ResultReceiver resultReceiver = null;
        while (parcel.dataPosition() < y) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header
            switch ((char) header) {
                // Ids 2, 3, 8, 10, 12 and 14 each hold one nested object, read with that type's
                // CREATOR and cast from the Object result.
                case 2:
                    publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) SafeParcelReader.f(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
                    break;
                case 3:
                    publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) SafeParcelReader.f(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
                    break;
                // Id 4 fills the byte array and needs no CREATOR.
                case 4:
                    bArr = SafeParcelReader.c(parcel, header);
                    break;
                // Ids 5 and 7 are lists, of PublicKeyCredentialParameters and
                // PublicKeyCredentialDescriptor elements respectively, each read with the element
                // type's CREATOR.
                case 5:
                    arrayList = SafeParcelReader.k(parcel, header, PublicKeyCredentialParameters.CREATOR);
                    break;
                // Id 6 fills a boxed Double, so an absent field stays null rather than 0.0.
                case 6:
                    d = SafeParcelReader.p(parcel, header);
                    break;
                case 7:
                    arrayList2 = SafeParcelReader.k(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 8:
                    authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) SafeParcelReader.f(parcel, header, AuthenticatorSelectionCriteria.CREATOR);
                    break;
                // Id 9 likewise fills a boxed Integer that stays null when absent.
                case 9:
                    num = SafeParcelReader.t(parcel, header);
                    break;
                case 10:
                    tokenBinding = (TokenBinding) SafeParcelReader.f(parcel, header, TokenBinding.CREATOR);
                    break;
                // Ids 11 and 13 are the two String fields.
                case 11:
                    str = SafeParcelReader.g(parcel, header);
                    break;
                case 12:
                    authenticationExtensions = (AuthenticationExtensions) SafeParcelReader.f(parcel, header, AuthenticationExtensions.CREATOR);
                    break;
                case 13:
                    str2 = SafeParcelReader.g(parcel, header);
                    break;
                case 14:
                    resultReceiver = (ResultReceiver) SafeParcelReader.f(parcel, header, ResultReceiver.CREATOR);
                    break;
                // Any id outside 2 to 14, including 0 and 1, lands here and fills no local.
                default:
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, y);
        // Arguments follow field-id order: id n fills argument n minus 1, so id 2 is the first
        // argument, id 11 the tenth and id 14 the thirteenth.
        return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bArr, arrayList, d, arrayList2, authenticatorSelectionCriteria, num, tokenBinding, str, authenticationExtensions, str2, resultReceiver);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i with every slot null, typed to match what createFromParcel
        // returns.
        return new PublicKeyCredentialCreationOptions[i];
    }
}
