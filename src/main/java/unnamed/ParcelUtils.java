/*
 * Reads a Bundle that is preceded by a presence flag from a Parcel, and writes a Binder2's binder
 * into a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public final static int NO_FLAGS = 0;

    static {
        ClassLoader classLoader = ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel parcel) {
        Parcelable.Creator creator = Bundle.CREATOR;

        // A leading int of 0 means null. Any other value means a Bundle follows, which
        // Bundle.CREATOR reads.
        if (parcel.readInt() == 0) {
            return null;
        }

        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeBinder(Parcel parcel, Binder2 binder) {
        parcel.writeStrongBinder(binder.asBinder());
    }
}
