package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * Whether this device can play (and play several audio tracks), with the message shown when it cannot.
 */
@AutoValue
public abstract class StreamingSupport implements Parcelable {

    public abstract boolean canPlay();

    public abstract boolean multipleAudioSupported();

    public abstract InitializedFeatureInfo featureInfo();

    public abstract CanNotPlayMessage canNotPlayMessage();
}
