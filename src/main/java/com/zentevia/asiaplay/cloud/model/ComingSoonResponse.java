/*
 * Wraps the list of Program objects that Gson reads from the JSON member program, and passes the
 * list through a Parcel as a typed list.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model2.Program;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ComingSoonResponse implements Parcelable {

    @SerializedName("program")
    public List<Program> data;

    public List<Program> getData() {
        return data;
    }

    public ComingSoonResponse(Parcel in) {
        // Pairs with writeTypedList in writeToParcel, so each element is rebuilt through
        // Program.CREATOR, and a null list written there comes back as null.
        this.data = in.createTypedArrayList(Program.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<ComingSoonResponse> CREATOR = new Parcelable.Creator<ComingSoonResponse>() {
        @Override
        public ComingSoonResponse createFromParcel(Parcel source) {
            return new ComingSoonResponse(source);
        }

        @Override
        public ComingSoonResponse[] newArray(int size) {
            return new ComingSoonResponse[size];
        }
    };
}
