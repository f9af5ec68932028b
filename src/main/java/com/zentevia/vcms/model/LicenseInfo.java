/*
 * Parcelable bundle of license data: a key, a server, a DRM type, an AESInfo for the AES case, and
 * two string maps. Only the four non-map fields go through the Parcel, so both maps are null on
 * the copy that the Parcel constructor builds.
 */
package com.zentevia.vcms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class LicenseInfo implements Parcelable {

    public Map<String, String> resourcePathParams;
    public Map<String, String> resourcePathProperties;

    public String licenseKey;
    public String licenseServer;
    public String drmType;
    /**
     * Left null for non-AES licenses. writeParcelable and readParcelable carry the null across.
     */
    public AESInfo aesInfo;// for AES only

    public LicenseInfo() {
    }

    @Override
    public String toString() {
        return "LicenseInfo{" +
                "resourcePathParams=" + resourcePathParams +
                ", resourcePathProperties=" + resourcePathProperties +
                ", licenseKey='" + licenseKey + '\'' +
                ", licenseServer='" + licenseServer + '\'' +
                ", drmType='" + drmType + '\'' +
                ", aesInfo=" + aesInfo +
                '}';
    }

    /*
     * ---Parcelable---
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order licenseKey, licenseServer, drmType, aesInfo must match the reads in
        // LicenseInfo(Parcel). A new field has to be added to both places at the same position.
        dest.writeString(licenseKey);
        dest.writeString(licenseServer);
        dest.writeString(drmType);
        dest.writeParcelable(aesInfo, flags);
    }

    public LicenseInfo(Parcel in) {
        licenseKey = in.readString();
        licenseServer = in.readString();
        drmType = in.readString();
        // AESInfo's class loader lets the framework find its CREATOR when it rebuilds the nested
        // object.
        aesInfo = in.readParcelable(AESInfo.class.getClassLoader());
    }

    public static final Creator<LicenseInfo> CREATOR = new Creator<LicenseInfo>() {
        @Override
        public LicenseInfo createFromParcel(Parcel in) {
            return new LicenseInfo(in);
        }

        @Override
        public LicenseInfo[] newArray(int size) {
            return new LicenseInfo[size];
        }
    };
}
