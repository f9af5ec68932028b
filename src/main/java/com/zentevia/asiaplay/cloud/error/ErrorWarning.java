/*
 * Carries an error code, a message and an extra Bundle between components as a Parcel. The creator
 * builds an empty instance and sets the fields in the same order writeToParcel writes them: code,
 * message, extras.
 */
package com.zentevia.asiaplay.cloud.error;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ErrorWarning implements Parcelable {
    public static final Creator<ErrorWarning> CREATOR = new Creator() {
        @Override
        public final ErrorWarning createFromParcel(Parcel parcel) {
            ErrorWarning errorData = new ErrorWarning();
            errorData.code = parcel.readString();
            errorData.message = parcel.readString();
            // Passing this class's loader lets the Bundle resolve any parcelable values it holds
            // once they are read.
            errorData.extras = parcel.readBundle(ErrorWarning.class.getClassLoader());
            return errorData;
        }

        @Override
        public final ErrorWarning[] newArray(int i) {
            return new ErrorWarning[i];
        }
    };
    public String code;
    public String message;
    public Bundle extras;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
        parcel.writeString(this.message);
        parcel.writeBundle(this.extras);
    }
}
