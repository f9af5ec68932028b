package com.zentevia.asiaplay.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets helpers ask a host for its context and activity; either may be null.
 */
public interface ActivityGettable {
    /**
     * May return null. Always check the return value.
     */
    Context getContext2();

    /**
     * May return null. Always check the return value.
     */
    FragmentActivity getActivity2();
}
