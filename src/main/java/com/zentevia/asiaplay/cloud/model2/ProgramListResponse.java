/*
 * Represents one page of programs from a list query: the offset, limit and total count that Gson
 * maps beside the program list. The page moves across Android Parcels as three ints followed by
 * the list.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProgramListResponse implements Parcelable {
    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    @SerializedName("totalCount")
    public int totalCount;


    @SerializedName("programs")
    public List<Program> programs;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads offset, limit, totalCount and programs in the order writeToParcel writes them. The three ints
     * carry no tags, so swapping two would silently exchange their values.
     */
    public ProgramListResponse(Parcel parcel) {
        offset = parcel.readInt();
        limit = parcel.readInt();
        totalCount = parcel.readInt();
        // readArrayList loads each element with Program's class loader. Because writeList stores
        // each Program with its class name, the elements come back as Program objects, and a null
        // list stays null.
        programs = parcel.readArrayList(Program.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeInt(totalCount);
        // writeList tags each element with its type before writing it, so the list may be read
        // back only with readArrayList or another generic list reader, not createTypedArrayList.
        dest.writeList(programs);
    }

    public static final Creator<ProgramListResponse> CREATOR = new Creator<ProgramListResponse>() {
        @Override
        public ProgramListResponse createFromParcel(Parcel in) {
            return new ProgramListResponse(in);
        }

        @Override
        public ProgramListResponse[] newArray(int size) {
            return new ProgramListResponse[size];
        }
    };
}
