/*
 * Picks one page from a JSON result that holds a data array, judging candidates by category,
 * verification, name and fan count. Each element is mapped to this class with Gson, and the chosen
 * one can cross a Parcel with all six fields.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class FbSearch implements Parcelable{
    public String category;
    public String id;
    public String name;
    public String website;
    public int fan_count;
    public boolean is_verified;

    public FbSearch() {}

    /**
     * Returns null for a null object or a missing data array. A candidate qualifies when its
     * category is a substring of Movie, so exactly Movie qualifies. The first qualifying candidate
     * that is verified and whose name equals the given one is returned at once, with TextUtils
     * treating two nulls as equal. Otherwise the most-followed qualifying candidate wins, or null
     * is returned if none qualified.
     */
    public static FbSearch getFbSearchFromJsonData(JSONObject jObj, String name){
        if(jObj==null){
            return null;
        }

        JSONArray data = jObj.optJSONArray("data");
        if(data==null){
            return null;
        }
        Gson gson = new Gson();
        ArrayList<FbSearch> fbSearchArrayList = new ArrayList<>();

        for (int i = 0; i <data.length(); i++) {
            FbSearch fbSearchData = gson.fromJson(String.valueOf(data.optJSONObject(i)),TypeToken.get(FbSearch.class));
            if(fbSearchData.category!=null && "Movie".contains(fbSearchData.category)){
                if(fbSearchData.is_verified && TextUtils.equals(fbSearchData.name,name)){
                    return fbSearchData;
                }else{
                    fbSearchArrayList.add(fbSearchData);
                }
            }
        }

        Collections.sort(fbSearchArrayList, new Comparator<FbSearch>() {
            @Override
            public int compare(FbSearch fbSearch, FbSearch other) {
                // Sorts by descending fan_count, so with counts 10 and 40 the 40 comes first, and
                // equal counts keep their list order because the sort is stable.
                if (other.fan_count > fbSearch.fan_count)
                    return 1;
                else if (other.fan_count == fbSearch.fan_count)
                    return 0;
                else
                    return -1;
            }
        });

        return !fbSearchArrayList.isEmpty()? fbSearchArrayList.get(0) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(website);
        dest.writeInt(fan_count);
        // The boolean goes out as one byte and reads back as true for any nonzero value.
        dest.writeByte(is_verified?(byte)1:0);
    }

    public FbSearch(Parcel in) {
        category = in.readString();
        id = in.readString();
        name = in.readString();
        website = in.readString();
        fan_count = in.readInt();
        is_verified = in.readByte() != 0;
    }

    public static final Creator<FbSearch> CREATOR = new Creator<FbSearch>() {
        @Override
        public FbSearch createFromParcel(Parcel in) {
            return new FbSearch(in);
        }

        @Override
        public FbSearch[] newArray(int size) {
            return new FbSearch[size];
        }
    };
}
