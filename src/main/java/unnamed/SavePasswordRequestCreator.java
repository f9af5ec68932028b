package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SavePasswordRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        SignInPassword password = null;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    intValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                stringValue = SafeParcelReader.createString(parcel, header);
                continue;
            }
            password = SafeParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SavePasswordRequest(password, stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SavePasswordRequest[i];
    }
}
