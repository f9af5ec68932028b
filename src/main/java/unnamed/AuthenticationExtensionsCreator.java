/*
 * Rebuilds an AuthenticationExtensions object from a SafeParcel-encoded Parcel. createFromParcel
 * reads the object header to learn where the object ends. It then reads one field header at a time
 * and sends ids 2 to 13 to the nested creator for that field's type. Unknown ids are skipped, so
 * extra fields in the parcel do not break the read. Any field absent from the parcel stays null
 * and reaches the constructor as null. newArray lets the Parcelable machinery allocate typed
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzaw;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute parcel position where this object's data ends,
        // and the loop below reads fields until that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        FidoAppIdExtension fidoAppIdExtension = null;
        zzs extension3 = null;
        UserVerificationMethodExtension userVerificationMethodExtension = null;
        zzz extension5 = null;
        zzab extension6 = null;
        zzad extension7 = null;
        zzu extension8 = null;
        zzag extension9 = null;
        GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
        zzak extension11 = null;
        zzaw extension12 = null;
        zzai extension13 = null;
        // Each pass consumes exactly one field: createParcelable and skipUnknownField both advance
        // past the field's payload using the size carried in its header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    // If the same id appears twice, the later value overwrites the earlier one,
                    // because each case simply reassigns its local.
                    fidoAppIdExtension = SafeParcelReader.createParcelable(parcel, header, FidoAppIdExtension.CREATOR);
                    break;
                case 3:
                    extension3 = SafeParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                    break;
                case 4:
                    userVerificationMethodExtension = SafeParcelReader.createParcelable(parcel, header, UserVerificationMethodExtension.CREATOR);
                    break;
                case 5:
                    extension5 = SafeParcelReader.createParcelable(parcel, header, zzz.CREATOR);
                    break;
                case 6:
                    extension6 = SafeParcelReader.createParcelable(parcel, header, zzab.CREATOR);
                    break;
                case 7:
                    extension7 = SafeParcelReader.createParcelable(parcel, header, zzad.CREATOR);
                    break;
                case 8:
                    extension8 = SafeParcelReader.createParcelable(parcel, header, zzu.CREATOR);
                    break;
                case 9:
                    extension9 = SafeParcelReader.createParcelable(parcel, header, zzag.CREATOR);
                    break;
                case 10:
                    googleThirdPartyPaymentExtension = SafeParcelReader.createParcelable(parcel, header, GoogleThirdPartyPaymentExtension.CREATOR);
                    break;
                case 11:
                    extension11 = SafeParcelReader.createParcelable(parcel, header, zzak.CREATOR);
                    break;
                case 12:
                    extension12 = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case 13:
                    extension13 = SafeParcelReader.createParcelable(parcel, header, zzai.CREATOR);
                    break;
                default:
                    // Skipping keeps the position aligned with the next field header; without it
                    // an unknown field's bytes would be read as a header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end offset, which catches a field whose
        // size overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow field ids 2 through 13 in order, so adding or moving a
        // case means keeping this order in step.
        return new AuthenticationExtensions(fidoAppIdExtension, extension3, userVerificationMethodExtension, extension5, extension6, extension7, extension8, extension9, googleThirdPartyPaymentExtension, extension11, extension12, extension13);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array is only allocated, so every slot starts as null.
        return new AuthenticationExtensions[i];
    }
}
