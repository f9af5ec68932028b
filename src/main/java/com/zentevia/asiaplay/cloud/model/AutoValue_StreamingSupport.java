/*
 * Lets a streaming support value travel through an Android Parcel. writeToParcel writes two flags
 * as ints and then two nested parcelables. CREATOR reads the same four entries back, in the same
 * order, to build a new instance.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StreamingSupport extends $AutoValue_StreamingSupport {

    public AutoValue_StreamingSupport(
            boolean canPlay,
            boolean multipleAudioSupported,
            InitializedFeatureInfo featureInfo,
            CanNotPlayMessage canNotPlayMessage) {
        super(canPlay, multipleAudioSupported, featureInfo, canNotPlayMessage);
    }

    public static final Parcelable.Creator<AutoValue_StreamingSupport> CREATOR = new Parcelable.Creator<AutoValue_StreamingSupport>() {
        @Override
        public AutoValue_StreamingSupport createFromParcel(Parcel in) {
            // The arguments are read in exactly the order writeToParcel wrote them: canPlay,
            // multipleAudioSupported, featureInfo, then canNotPlayMessage. Swapping any two reads
            // would shift every later value. Each flag is true only when its stored int equals 1.
            return new AutoValue_StreamingSupport(
                    in.readInt() == 1,
                    in.readInt() == 1,
                    (InitializedFeatureInfo) in.readParcelable(StreamingSupport.class.getClassLoader()),
                    (CanNotPlayMessage) in.readParcelable(StreamingSupport.class.getClassLoader()));
        }

        @Override
        public AutoValue_StreamingSupport[] newArray(int size) {
            return new AutoValue_StreamingSupport[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.canPlay() ? 1 : 0);
        dest.writeInt(this.multipleAudioSupported() ? 1 : 0);
        // Both nested values go through writeParcelable, which records each one's class so
        // readParcelable can resolve it with StreamingSupport's class loader.
        dest.writeParcelable(this.featureInfo(), flags);
        dest.writeParcelable(this.canNotPlayMessage(), flags);
    }

}
