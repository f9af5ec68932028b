/*
 * Parcelable, Gson-mapped holder for a single activation token string. Its equality, hash code and
 * text form are all based on that one string.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;

public class ActivationToken implements Parcelable {

    @SerializedName("activationToken")
    private String activationToken;


    /**
     * Reads with readValue to mirror the writeValue call in writeToParcel, so a null token
     * survives a parcel round trip as null.
     */
    public ActivationToken(Parcel in) {
        activationToken = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ActivationToken> CREATOR = new Creator<ActivationToken>() {
        @Override
        public ActivationToken createFromParcel(Parcel in) {
            return new ActivationToken(in);
        }

        @Override
        public ActivationToken[] newArray(int size) {
            return new ActivationToken[size];
        }
    };

    public String getActivationToken() {
        return activationToken;
    }

    /**
     * Two tokens are equal when their strings are equal or both null. Any object that is not an
     * ActivationToken is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActivationToken)) {
            return false;
        }
        ActivationToken rhs = ((ActivationToken) other);
        EqualsBuilder equality = new EqualsBuilder();
        equality.append(activationToken, rhs.activationToken);
        return equality.isEquals();
    }

    /**
     * Built from the same single field as equals, so equal tokens always share a hash code.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hash = new HashCodeBuilder();
        hash.append(activationToken);
        return hash.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder text = new ToStringBuilder(this);
        text.append("activationToken", activationToken);
        return text.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The single value written here is what the Parcel constructor reads back. A new field has to
     * be written here and read there in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(activationToken);
    }
}
