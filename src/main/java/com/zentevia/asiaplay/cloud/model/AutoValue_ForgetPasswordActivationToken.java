/*
 * Lets a ForgetPasswordActivationToken, which holds one token string, travel as an Android
 * Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ForgetPasswordActivationToken extends $AutoValue_ForgetPasswordActivationToken {

  public static final Parcelable.Creator<AutoValue_ForgetPasswordActivationToken> CREATOR = new Parcelable.Creator<AutoValue_ForgetPasswordActivationToken>() {
    @Override
    public AutoValue_ForgetPasswordActivationToken createFromParcel(Parcel in) {
      return new AutoValue_ForgetPasswordActivationToken(
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_ForgetPasswordActivationToken[] newArray(int size) {
      return new AutoValue_ForgetPasswordActivationToken[size];
    }
  };

  public AutoValue_ForgetPasswordActivationToken(String forgetPasswordToken) {
    super(forgetPasswordToken);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A leading int marks presence: 1 means null and nothing follows, 0 means a string follows.
    // createFromParcel reads the marker first, so a null token comes back as null and "abc" comes
    // back as "abc".
    if (forgetPasswordToken() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(forgetPasswordToken());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
