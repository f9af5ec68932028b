package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class GqlResourceTitle implements Parcelable {
    @JsonField("local")
    public String local;
    /**
     * The JSON key "short" is a Java keyword, so the field is named shortTitle.
     */
    @JsonField("short")
    public String shortTitle;
    @JsonField("eng")
    public String eng;
    @JsonField("type")
    public String type;
    @JsonField("seo")
    public GqlSeoInfo seo;
    @JsonField("playing")
    public String playing;


    public GqlResourceTitle() {
    }

    public GqlResourceTitle(Parcel in) {
        local = in.readString();
        shortTitle = in.readString();
        eng = in.readString();
        type = in.readString();
        // seo sits between type and playing in both methods. Moving it in only one method would
        // make playing read the nested object's bytes.
        seo = in.readParcelable(GqlSeoInfo.class.getClassLoader());
        playing = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local);
        dest.writeString(shortTitle);
        dest.writeString(eng);
        dest.writeString(type);
        dest.writeParcelable(seo, flags);
        dest.writeString(playing);
    }

    public static final Creator<GqlResourceTitle> CREATOR = new Creator<GqlResourceTitle>() {
        @Override
        public GqlResourceTitle createFromParcel(Parcel in) {
            return new GqlResourceTitle(in);
        }

        @Override
        public GqlResourceTitle[] newArray(int size) {
            return new GqlResourceTitle[size];
        }
    };
}
