package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzao;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iY = SafeParcelReader.y(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < iY) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            if ((char) header != '\u0001') {
                SafeParcelReader.x(parcel, header);
            } else {
                bundle = SafeParcelReader.b(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, iY);
        return new zzao(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzao[i];
    }
}
