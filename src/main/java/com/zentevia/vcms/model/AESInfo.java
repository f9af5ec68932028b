package com.zentevia.vcms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The AES key, IV and decrypt length read from an AES licence (AESLicenseHelper). Written as
 * key, iv, then decryptLength; the parcel constructor reads in that order.
 */
public class AESInfo implements Parcelable {
    public byte[] key;
    public byte[] iv;
    public int decryptLength;

    public AESInfo(byte[] key, byte[] iv, int decryptLength) {
        this.key = key;
        this.iv = iv;
        this.decryptLength = decryptLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.key);
        dest.writeByteArray(this.iv);
        dest.writeInt(this.decryptLength);
    }

    public AESInfo(Parcel in) {
        this.key = in.createByteArray();
        this.iv = in.createByteArray();
        this.decryptLength = in.readInt();
    }

    public static final Parcelable.Creator<AESInfo> CREATOR = new Parcelable.Creator<AESInfo>() {
        @Override
        public AESInfo createFromParcel(Parcel source) {
            return new AESInfo(source);
        }

        @Override
        public AESInfo[] newArray(int size) {
            return new AESInfo[size];
        }
    };
}
