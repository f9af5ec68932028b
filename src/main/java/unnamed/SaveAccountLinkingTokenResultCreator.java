/*
 * Rebuilds a SaveAccountLinkingTokenResult from a SafeParcel. It reads field headers up to the
 * object's declared end, keeps field 1 as a PendingIntent and skips every other field. The result
 * is then built from whatever was found.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of a SafeParcel field header hold the field id, and the char cast
            // extracts them.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        // Fails unless reading stopped exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // If field 1 is absent, the PendingIntent passed here is null.
        return new SaveAccountLinkingTokenResult(pendingIntent);
    }
}
