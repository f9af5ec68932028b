/*
 * Rebuilds a SavePasswordResult from a Parcel in the SafeParcel format. Field 1 holds the pending
 * intent, and every other field is skipped, so unknown fields are tolerated.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SavePasswordResultCreator implements Parcelable.Creator<SavePasswordResult> {

  @Override
  public SavePasswordResult[] newArray(final int size) {
    return new SavePasswordResult[size];
  }

  @Override
  public SavePasswordResult createFromParcel(final Parcel parcel) {
    final int parcelInt = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, and the result is then built with null.
    PendingIntent pendingSaveResult = null;
    while (parcel.dataPosition() < parcelInt) {
      int id = parcel.readInt();
      // The (char) cast keeps only the low 16 bits of the header word, which carry the field id.
      if ((char)id != 1) {
        SafeParcelReader.skipUnknownField(parcel, id);
      } else {
        pendingSaveResult = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, id, (PendingIntent.CREATOR));
      }
    }

      // Checks that reading ended exactly at the object's end offset.
      SafeParcelReader.ensureAtEnd(parcel, parcelInt);
    return new SavePasswordResult(/* pendingSaveResult= */ pendingSaveResult);
  }
}
