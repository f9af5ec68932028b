package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * Whether more try-me tickets are offered.
 */
@AutoValue
public abstract class TryMeTicketMore implements Parcelable {

    public abstract boolean isEnabled();
}
