/*
 * Parcelable creator that rebuilds an AccountChangeEventsResponse by reading headers until the end
 * offset from SafeParcelReader.y. Field id 1 fills the int value and field id 2 fills the event
 * list using AccountChangeEvent.CREATOR; every other id goes to SafeParcelReader.x. Both values
 * start as null and 0, so an absent field still yields a response.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        ArrayList events = null;
        int value = 0;
        // Each pass reads one header int, so the loop moves field by field until the end offset.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                value = SafeParcelReader.s(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.x(parcel, header);
            } else {
                events = SafeParcelReader.k(parcel, header, AccountChangeEvent.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new AccountChangeEventsResponse(events, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Sized array for unmarshalling arrays of this type; its elements start null.
        return new AccountChangeEventsResponse[i];
    }
}
