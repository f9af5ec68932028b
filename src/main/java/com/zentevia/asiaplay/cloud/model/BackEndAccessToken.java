/*
 * Holds a token reply made of access, type and refresh strings plus an integer expires_in, all
 * public fields set from outside the class.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BackEndAccessToken implements Parcelable {
    public String access_token;
    public String token_type;
    public String refresh_token;
    public int expires_in;

    public static final Creator<BackEndAccessToken> CREATOR = new Creator<BackEndAccessToken>() {
        @Override
        public BackEndAccessToken createFromParcel(Parcel in) {
            return new BackEndAccessToken(in);
        }

        @Override
        public BackEndAccessToken[] newArray(int size) {
            return new BackEndAccessToken[size];
        }
    };

    public BackEndAccessToken() {
    }

    public BackEndAccessToken(Parcel in) {
    }

    @Override
    public String toString() {
        // Builds a bracketed dump, for example [access_token: a , token_type: b , refresh_token: r
        // , expires_in: 3600], and a null string appears as null.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("access_token: ").append(access_token).append(" , ");
        sb.append("token_type: ").append(token_type).append(" , ");
        sb.append("refresh_token: ").append(refresh_token).append(" , ");
        sb.append("expires_in: ").append(expires_in);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
