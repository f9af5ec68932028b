/*
 * Rebuilds a zzbb from a safe-parcel by reading fields up to the end offset that the object header
 * gives, then checking that reading stopped exactly there.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzbb;

public final class StringIntentParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String text = null;
		PendingIntent pendingIntent = null;

		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The low 16 bits of a header hold the field id: 1 is an int read and dropped, 2 is
			// the text, 3 the PendingIntent; unknown ids are skipped so extra fields do not break
			// reading.
			switch ((char)header) {
			case 1:
				SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				text = SafeParcelReader.createString(parcel, header);
				break;
			case 3:
				pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzbb(text, pendingIntent);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzbb[size];
	}
}
