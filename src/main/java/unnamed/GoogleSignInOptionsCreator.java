/*
 * Rebuilds GoogleSignInOptions from a SafeParcel-encoded Parcel. It reads the object header to
 * learn where the object's data ends. It then reads field headers in a loop, dispatching on each
 * field id and skipping ids it does not know. Finally it checks that reading stopped exactly at
 * that end and passes every collected value to the GoogleSignInOptions constructor. Fields absent
 * from the parcel keep their defaults of 0, false or null, and field order in the parcel does not
 * matter.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int j = 0;
        // The returned value is the parcel position just past this object's data, and the loop
        // below reads until it gets there.
        int i = SafeParcelReader.validateObjectHeader(in);
        boolean mIsIdTokenRequested = false;
        boolean mIsServerAuthCodeRequested = false;
        boolean mIsForceCodeForRefreshToken = false;
        String mServerClientId = null;
        String mHostedDomain = null;
        String mAccountName = null;
        Account account = null;
        ArrayList mScopes = null;
        ArrayList mExtensions = null;
        while (in.dataPosition() < i) {
            // In the SafeParcel format the low 16 bits of each field header hold the field id. The
            // cast to char keeps only those bits, while the full header is passed to each reader
            // so it can find the field size. A header whose low bits are 7 therefore lands in case
            // 7 and is read as the server client id.
            int s = in.readInt();
            switch ((char) s) {
                case 1:
                    j = SafeParcelReader.readInt(in, s);
                    break;
                case 2:
                    mScopes = SafeParcelReader.createTypedList(in, s, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(in, s, Account.CREATOR);
                    break;
                case 4:
                    mIsIdTokenRequested = SafeParcelReader.readBoolean(in, s);
                    break;
                case 5:
                    mIsServerAuthCodeRequested = SafeParcelReader.readBoolean(in, s);
                    break;
                case 6:
                    mIsForceCodeForRefreshToken = SafeParcelReader.readBoolean(in, s);
                    break;
                case 7:
                    mServerClientId = SafeParcelReader.createString(in, s);
                    break;
                case 8:
                    mHostedDomain = SafeParcelReader.createString(in, s);
                    break;
                case 9:
                    mExtensions = SafeParcelReader.createTypedList(in, s, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    mAccountName = SafeParcelReader.createString(in, s);
                    break;
                default:
                    // Unknown fields are skipped by their encoded size, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(in, s);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(in, i);
        return new GoogleSignInOptions(
                j,
                mScopes,
                account,
                mIsIdTokenRequested,
                mIsServerAuthCodeRequested,
                mIsForceCodeForRefreshToken,
                mServerClientId,
                mHostedDomain,
                GoogleSignInOptions.y1(mExtensions),
                mAccountName
        );
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new GoogleSignInOptions[i];
    }
}
