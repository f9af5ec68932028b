/*
 * Parcelable artwork record holding a type, width, height, URL and name, whose equality ignores
 * size variants of the same image. getSxxxFileUrlIdentifier replaces every S544, S1200 and S2000
 * in fileURL with Sxxx and uses that string's hash. As a result, equals and hashCode treat sizes
 * of one picture as the same item; for example, a/S544/p.jpg and a/S2000/p.jpg both become
 * a/Sxxx/p.jpg.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtWorks implements Parcelable {

    public String type;
    public int width, height;
    public String fileURL;
    public String name;
    private String mSxxFileUrl;
    /**
     * This default is kept while fileURL is null, so every ArtWorks without a URL compares equal
     * to every other one.
     */
    private long mSxxFileUrlIdentifier = 0xFFFFFFF; // returned while fileURL is null


    public ArtWorks() {

    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof ArtWorks) {
            final ArtWorks artWorks = (ArtWorks) obj;
            return (this.getSxxxFileUrlIdentifier() == artWorks.getSxxxFileUrlIdentifier());
        }

        return super.equals(obj);
    }

    public long getSxxxFileUrlIdentifier() {

        // Computed once, on the first call that sees a non-null fileURL. After that the cached
        // value is returned, even if fileURL later changes.
        if (this.mSxxFileUrl == null && this.fileURL != null) {
            //以下為圖片尺寸差異格式，會求得不同的 hash 值，所以先進行統一轉換固定求 hash 值
            this.mSxxFileUrl = this.fileURL.replace("S544", "Sxxx").replace("S1200", "Sxxx").replace("S2000", "Sxxx");
            this.mSxxFileUrlIdentifier = mSxxFileUrl.hashCode();
        }


        return mSxxFileUrlIdentifier;
    }

    @Override
    public int hashCode() {
        // The identifier is either an int hash or the 0xFFFFFFF default, so the narrowing cast
        // loses nothing.
        return (int) getSxxxFileUrlIdentifier();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of type, width, height, fileURL and name must match the read order in
        // the Parcel constructor. The cached URL and identifier are not written, so they are
        // recomputed after unparceling.
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.fileURL);
        dest.writeString(this.name);
    }

    public ArtWorks(Parcel in) {
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fileURL = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArtWorks> CREATOR = new Parcelable.Creator<ArtWorks>() {
        @Override
        public ArtWorks createFromParcel(Parcel source) {
            return new ArtWorks(source);
        }

        @Override
        public ArtWorks[] newArray(int size) {
            return new ArtWorks[size];
        }
    };
}
