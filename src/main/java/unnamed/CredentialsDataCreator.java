package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialsDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        String credentials = null;
        String username = null;
        int pos;
        
        while(parcel.dataPosition() < end) {
            pos = parcel.readInt();
            switch ((char) pos) {
            case '\u0001':
                credentials = SafeParcelReader.g(parcel, pos);
                break;
            case '\u0002':
                username = SafeParcelReader.g(parcel, pos);
                break;
            default:
                SafeParcelReader.x(parcel, pos);
            }
        }

        SafeParcelReader.l(parcel, end);
        
        return new CredentialsData(credentials, username);
    }

    @Override
    public Object[] newArray(int size) {
        return new CredentialsData[size];
    }
}
