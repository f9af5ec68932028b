/*
 * Holds one EPG entry with a title and start and end dates kept as strings, and copies it through
 * a Parcel. It writes the three strings in order and reads them back in the same order, and null
 * strings survive unchanged.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericEpgModel implements Parcelable
{
    public String title;
    public String startDate;
    public String endDate;

    public GenericEpgModel() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    /**
     * The reads must follow the writeToParcel order of title, startDate, endDate, since Parcel
     * data has no field names.
     */
    public GenericEpgModel(Parcel in)
    {
        this.title = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Creator<GenericEpgModel> CREATOR = new Creator<GenericEpgModel>()
    {
        @Override
        public GenericEpgModel createFromParcel(Parcel source)
        {
            return new GenericEpgModel(source);
        }

        @Override
        public GenericEpgModel[] newArray(int size)
        {
            return new GenericEpgModel[size];
        }
    };
}
