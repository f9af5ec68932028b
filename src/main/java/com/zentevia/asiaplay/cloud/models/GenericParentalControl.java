/*
 * Holds a parental-control notice, made of an enum behavior type with a title and a message, and
 * copies it through a Parcel. The enum is written and read through ParcelUtils, and the two
 * strings follow in the same order on both sides.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType;

import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GenericParentalControl implements Parcelable
{
    public ParentalControlBehaviorType behaviorType;
    public String title;
    public String message;

    public GenericParentalControl() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The enum comes first in the stream, so the reader must call readEnum before either
        // string.
        ParcelUtils.writeEnum(this.behaviorType, dest);
        dest.writeString(this.title);
        dest.writeString(this.message);
    }

    public GenericParentalControl(Parcel in)
    {
        // Uses the same ParcelUtils pair as writeToParcel, given the concrete enum class so it can
        // rebuild the value.
        this.behaviorType = ParcelUtils.readEnum(ParentalControlBehaviorType.class, in);
        this.title = in.readString();
        this.message = in.readString();
    }

    public static final Creator<GenericParentalControl> CREATOR = new Creator<GenericParentalControl>()
    {
        @Override
        public GenericParentalControl createFromParcel(Parcel source)
        {
            return new GenericParentalControl(source);
        }

        @Override
        public GenericParentalControl[] newArray(int size)
        {
            return new GenericParentalControl[size];
        }
    };
}
