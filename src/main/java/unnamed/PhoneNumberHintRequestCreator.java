/*
 * Rebuilds a GetPhoneNumberHintIntentRequest from a Parcel by scanning field headers up to the end
 * value from y; only field 1 is kept, as the constructor's int argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PhoneNumberHintRequestCreator implements Parcelable.Creator<GetPhoneNumberHintIntentRequest> {
    @Override // android.os.Parcelable.Creator
    public final GetPhoneNumberHintIntentRequest createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.y(parcel);
        int i = 0;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header are the field id. Field 1 takes its value from s, and
            // every other header goes to x, so unknown ids do not stop the scan.
            if ((65535 & readInt) != 1) {
                SafeParcelReader.x(parcel, readInt);
            } else {
                i = SafeParcelReader.s(parcel, readInt);
            }
        }
        SafeParcelReader.l(parcel, y);
        // If field 1 never appears, the request is built with 0.
        return new GetPhoneNumberHintIntentRequest(i);
    }

    @Override // android.os.Parcelable.Creator
    public final GetPhoneNumberHintIntentRequest[] newArray(int i) {
        return new GetPhoneNumberHintIntentRequest[i];
    }
}
