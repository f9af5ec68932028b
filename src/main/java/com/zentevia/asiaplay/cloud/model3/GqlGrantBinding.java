/*
 * Describes a grant binding, mapped by Gson: a GrantBindingType, a list of
 * GqlGrantBindingConditionType values and an integer block threshold. Parcelling writes the type
 * through ParcelUtils, then the conditions, then the threshold, and the Parcel constructor reads
 * them back in that same order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlGrantBindingConditionType;
import com.zentevia.asiaplay.cloud.model3.type.GrantBindingType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlGrantBinding implements Parcelable {

    @SerializedName("type")
    public GrantBindingType type;

    @SerializedName("conditions")
    public List<GqlGrantBindingConditionType> conditions;

    @SerializedName("blockThreshold")
    public int blockThreshold;

    /**
     * Empty constructor for building a binding in code; type and conditions start as null and
     * blockThreshold starts at 0.
     */
    public GqlGrantBinding() {

    }

    public static final Creator<GqlGrantBinding> CREATOR = new Creator<GqlGrantBinding>() {
        @Override
        public GqlGrantBinding createFromParcel(Parcel in) {
            return new GqlGrantBinding(in);
        }

        @Override
        public GqlGrantBinding[] newArray(int size) {
            return new GqlGrantBinding[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(type, dest);
        List<GqlGrantBindingConditionType> conditions = this.conditions;
        // Conditions are parcelled as their enum names
        ArrayList<String> list = new ArrayList<>();
        // A null conditions list is written as an empty list, so after a round trip it reads back
        // as empty rather than null.
        if (conditions != null) {
            for (GqlGrantBindingConditionType object : conditions) {
                list.add(object.name());
            }
        }
        dest.writeList(list);
        dest.writeInt(blockThreshold);
    }

    public GqlGrantBinding(Parcel in) {
        type = ParcelUtils.readEnum(GrantBindingType.class, in);
        ArrayList<GqlGrantBindingConditionType> list = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        // The values were written as a plain list of strings, so readList needs no class loader to
        // restore them.
        in.readList(strings, null);
        for (String s : strings) {
            try {
                GqlGrantBindingConditionType result = Enum.valueOf(GqlGrantBindingConditionType.class, s);
                list.add(result);
            } catch (IllegalArgumentException ex) {
                // Unknown condition names are skipped
                continue;
            }
        }
        // If the parcel holds two names and one of them matches no constant, the resulting list
        // holds only the other.
        conditions = list;
        blockThreshold = in.readInt();
    }

}
