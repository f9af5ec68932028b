/*
 * Rebuilds an ActivityTransitionRequest from a Parcel. It reads one header int per field until the
 * read position reaches end, and sends field ids 1 to 4 to a transition list, a tag string, a
 * client-identity list and a context string. It then passes all four to the request constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        ArrayList transitions = null;
        String tag = null;
        ArrayList clients = null;
        String context = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, so the upper bits never
            // affect which case runs; e.g. header 0x00080002 selects case 2.
            switch ((char) header) {
                case 1:
                    transitions = SafeParcelReader.k(parcel, header, ActivityTransition.CREATOR);
                    break;
                case 2:
                    tag = SafeParcelReader.g(parcel, header);
                    break;
                case 3:
                    clients = SafeParcelReader.k(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 4:
                    context = SafeParcelReader.g(parcel, header);
                    break;
                // Any other id is handed to SafeParcelReader.x with its header, and the loop
                // carries on.
                default:
                    SafeParcelReader.x(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        // A field that never appeared in the parcel reaches the constructor as null.
        return new ActivityTransitionRequest(transitions, tag, clients, context);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}
