/*
 * Parcelable pair of offline values, support and version, which are declared at the bottom of the
 * class. The boolean is stored as a single byte, 1 or 0, and any nonzero byte reads back as true.
 * The version int follows it, and the reader must take the two in that same order.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflineInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.support ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.version);
    }

    public OfflineInfo() {
    }

    /**
     * This must stay the mirror of writeToParcel: first the byte, then the int. If either side is
     * reordered, version would be read from the flag byte's position.
     */
    public OfflineInfo(Parcel in) {
        this.support = in.readByte() != 0;
        this.version = in.readInt();
    }

    /**
     * CPMediaInfo's readParcelable call rebuilds the nested offline data through this factory.
     */
    public static final Parcelable.Creator<OfflineInfo> CREATOR = new Parcelable.Creator<OfflineInfo>() {
        @Override
        public OfflineInfo createFromParcel(Parcel source) {
            return new OfflineInfo(source);
        }

        @Override
        public OfflineInfo[] newArray(int size) {
            return new OfflineInfo[size];
        }
    };

    @Override
    public String toString() {
        return "OfflineInfo{" +
                "support=" + support +
                ", version=" + version +
                '}';
    }

    /**
     * True: is available for offline playing.
     */
    public boolean support;
    /**
     * Offline playing version.
     */
    public int version;
}
