/*
 * Callback that takes a fragment to add and returns a boolean result.
 */
package com.zentevia.asiaplay.helper;

import androidx.fragment.app.Fragment;

public interface AddFragmentFunction {
    boolean addFragment(Fragment fragment);
}
