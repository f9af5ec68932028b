/*
 * Carries an accountId that Gson reads from the JSON member accountId, kept private behind a
 * getter, a setter and a chaining with-method. Equality, hashing and toString all depend on
 * accountId alone.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;

public class CreateAccountResult implements Parcelable {

    @SerializedName("accountId")
    private String accountId;

    public CreateAccountResult(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, and because the value carries its own
        // type tag, a null accountId survives the round trip.
        accountId = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<CreateAccountResult> CREATOR = new Creator<CreateAccountResult>() {
        @Override
        public CreateAccountResult createFromParcel(Parcel parcel) {
            return new CreateAccountResult(parcel);
        }

        @Override
        public CreateAccountResult[] newArray(int size) {
            return new CreateAccountResult[size];
        }
    };

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Has the same effect as setAccountId but returns this, so calls chain, for example
     * result.withAccountId(id).getAccountId().
     */
    public CreateAccountResult withAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accountId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof also admits subclasses, unlike a getClass check, and a null o fails it and
        // returns false.
        if (!(o instanceof CreateAccountResult)) {
            return false;
        }

        CreateAccountResult other = (CreateAccountResult) o;
        EqualsBuilder checker = new EqualsBuilder();
        checker.append(accountId, other.accountId);

        return checker.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder helper = new HashCodeBuilder();
        helper.append(accountId);
        return helper.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder helper = new ToStringBuilder(this);
        helper.append("accountId", accountId);
        return helper.toString();
    }
}
