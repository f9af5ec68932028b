/*
 * Describes one credited person on a title. Gson fills six string fields from JSON, while person
 * and role are nested Parcelable objects. Identity rests on personId alone, so equals and hashCode
 * agree, and two entries for the same person in different roles count as equal in sets or maps.
 * The Parcel constructor and writeToParcel move all eight fields in one shared order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;

public class CastAndCrew implements Parcelable {

    @SerializedName("personId")
    public String personId;
    @SerializedName("actorName")
    public String actorName;
    @SerializedName("photoURL")
    public String photoURL;
    @SerializedName("roleId")
    public String roleId;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("characterName")
    public String characterName;
    public Person person;
    public Role role;


    public CastAndCrew() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and person and role use their own class
     * loaders so their CREATORs can be found.
     */
    public CastAndCrew(Parcel in) {
        personId = in.readString();
        actorName = in.readString();
        photoURL = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        characterName = in.readString();
        person = in.readParcelable(Person.class.getClassLoader());
        role = in.readParcelable(Role.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        // Only personId is compared, matching hashCode, and two null personIds count as equal.
        CastAndCrew other = (CastAndCrew) object;
        EqualsBuilder checker = new EqualsBuilder();
        checker.append(personId, other.personId);

        return checker.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder helper = new HashCodeBuilder();
        helper.append(personId);

        return helper.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(actorName);
        dest.writeString(photoURL);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(characterName);
        dest.writeParcelable(person, flags);
        dest.writeParcelable(role, flags);
    }

    public static final Creator<CastAndCrew> CREATOR = new Creator<CastAndCrew>() {
        @Override
        public CastAndCrew createFromParcel(Parcel in) {
            return new CastAndCrew(in);
        }

        @Override
        public CastAndCrew[] newArray(int size) {
            return new CastAndCrew[size];
        }
    };


    /**
     * These are codes to compare against roleId. Film and TV series use separate codes for the
     * same kind of role, so a check for directors has to test both Director and SERIES_Director.
     */
    public static interface RoleId {
        String Cast = "5";
        String Director = "3";
        String Screenwriter = "4";

        //for TV series
        String SERIES_Director = "7";
        String SERIES_Screenwriter = "8";
        String SERIES_Cast = "9";
    }
}
