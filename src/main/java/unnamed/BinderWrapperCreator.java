/*
 * Parcelable creator that rebuilds a BinderWrapper from a parcel and allocates typed BinderWrapper
 * arrays of the requested size for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

public final class BinderWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BinderWrapper[i];
    }
}
