/*
 * Rebuilds a zzr from a parcel written in the safe-parcel layout. Each field starts with a header
 * whose low 16 bits carry its field id. Every known id is read into its own local and unknown ids
 * go to the default branch. Once the data position reaches the end bound, the locals are passed to
 * the zzr constructor in field-id order, and fields absent from the parcel keep the defaults set
 * before the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;

public final class MeasurementEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The value returned here is the end bound that limits the read loop and is checked again
        // after it.
        int end = SafeParcelReader.y(parcel);
        // Defaults for ids that never appear: false, zero or empty string for most fields, and
        // null for the nullable strings, the Boolean and the list.
        boolean boolField10 = false;
        int intField15 = 0;
        boolean boolField18 = false;
        boolean boolField28 = false;
        int intField32 = 0;
        int intField38 = 0;
        long longField6 = 0L;
        long longField7 = 0L;
        long longField14 = 0L;
        long longField22 = 0L;
        long longField29 = 0L;
        long longField34 = 0L;
        long longField37 = 0L;
        String stringField25 = "";
        String stringField26 = "";
        String stringField31 = "";
        String stringField36 = "";
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField8 = null;
        String stringField12 = null;
        Boolean booleanField21 = null;
        ArrayList<String> listField23 = null;
        String stringField27 = null;
        String stringField35 = null;
        // Three fields start from non-zero defaults: 100, true and Integer.MIN_VALUE widened to a
        // long. The constructor receives these values when their ids are absent.
        int intField30 = 100;
        boolean boolField9 = true;
        boolean boolField16 = true;
        long longField11 = -2147483648L;
        // Reads field headers until the data position reaches the end bound; because each header
        // carries its own id, fields may arrive in any order.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits, which select the case, while the full
            // header is still passed to each reader call.
            switch ((char) readInt) {
                case 2:
                    stringField2 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 6:
                    longField6 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 7:
                    longField7 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 9:
                    boolField9 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 10:
                    boolField10 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 11:
                    longField11 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 14:
                    longField14 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 15:
                    intField15 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 16:
                    boolField16 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 18:
                    boolField18 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 21:
                    // Id 21 is held in a Boolean object rather than a primitive, so it stays null
                    // when the id is absent.
                    booleanField21 = SafeParcelReader.n(parcel, readInt);
                    break;
                case 22:
                    longField22 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 23:
                    // Id 23 is the only list field, and it stays null when absent.
                    listField23 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 25:
                    stringField25 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 26:
                    stringField26 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 27:
                    stringField27 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 28:
                    boolField28 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 29:
                    longField29 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 30:
                    intField30 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 31:
                    stringField31 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 32:
                    intField32 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 34:
                    longField34 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 35:
                    stringField35 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 36:
                    stringField36 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 37:
                    longField37 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 38:
                    intField38 = SafeParcelReader.s(parcel, readInt);
                    break;
                // Ids with no case, among them 1, 13, 17, 19, 20, 24, 33 and anything above 38,
                // are passed with their header to the default call instead of failing, and no
                // local is assigned for them.
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        // Runs once the loop stops, with the same end bound, before the object is built.
        SafeParcelReader.l(parcel, end);
        // Arguments follow field-id order from 2 to 38 with gaps, so adding a field means adding a
        // local, a case and a constructor argument in the matching position.
        return new zzr(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, boolField9, boolField10, longField11, stringField12, longField14, intField15, boolField16, boolField18, booleanField21, longField22, listField23, stringField25, stringField26, stringField27, boolField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36, longField37, intField38);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzr[i];
    }
}
