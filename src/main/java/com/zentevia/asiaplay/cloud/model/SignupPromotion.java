package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * Whether the sign-up page shows its promotion, and the feature message that goes with it.
 */
@AutoValue
public abstract class SignupPromotion implements Parcelable {

    public abstract boolean showPromotion();

    public abstract InitializedFeatureInfo featureInfo();
}
