/*
 * Rebuilds a zzo object from an Android Parcel, field by field, up to an end offset. Each field
 * header read from the parcel is switched on its id; ids 1 and 3 fill two ints, id 2 a list of zzu
 * and id 4 one zzs. The id of each field that was read goes into a set, which is passed to the zzo
 * constructor with the values. Fields that were never present keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class AccountTransferCreator
    implements Parcelable.Creator
{

    public AccountTransferCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // i is the offset where this object's data ends, since the loop reads only while the
        // position is below it.
        int i = SafeParcelReader.y(parcel);
        HashSet hashset = new HashSet();
        int j = 0;
        ArrayList arraylist = null;
        int k = 0;
        zzs zzs1 = null;
        while(parcel.dataPosition() < i) 
        {
            int l = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which is the field id the cases
            // match against.
            switch((char)l)
            {
            default:
                // Ids other than 1 to 4 are handed to SafeParcelReader.x and are not added to the
                // id set.
                SafeParcelReader.x(parcel, l);
                break;

            case 2: // '\002'
                 arraylist = SafeParcelReader.k(parcel, l, zzu.CREATOR);
                hashset.add(Integer.valueOf(2));
                break;

            case 1: // '\001'
                j = SafeParcelReader.s(parcel, l);
                 hashset.add(Integer.valueOf(1));
                break;
            case 3: // '\003'
                 k = SafeParcelReader.s(parcel, l);
                hashset.add(Integer.valueOf(3));
                break;
            case 4: // '\004'
                zzs1 = (zzs)SafeParcelReader.f(parcel, l, zzs.CREATOR);
                hashset.add(Integer.valueOf(4));
                break;
            }
        
        }
        // The loop must stop exactly at the end offset; a position past it means a field read
        // beyond this object's data, and the parcel is rejected.
        if(parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException(StringHelper.concat(i, "Overread allowed size end="), parcel);
        } else
        {
            return new zzo(hashset, j, arraylist, k, zzs1);
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new zzo[i];
    }
}
