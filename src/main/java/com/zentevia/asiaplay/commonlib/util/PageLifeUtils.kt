/*
 * Tells callbacks whether the activity or fragment they would touch is gone, treating null,
 * finishing and detached pages as gone.
 */
package com.zentevia.asiaplay.commonlib.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener

public object PageLifeUtils {
    /**
     * isActivityDestroyed
     */
    @JvmStatic
    public fun isActivityDestroyed(activity: Activity?): Boolean {
        return ((activity == null) || activity.isFinishing || activity.isDestroyed);
    }
    /**
     * isFragmentDestroyed
     */
    @JvmStatic
    public fun isFragmentDestroyed(fragment: Fragment?): Boolean {
        if (fragment == null) return true;
        if ((fragment.activity == null) || !(fragment.isAdded)) return true;

        // A fragment implementing OnFragmentViewDestroyedListener can report a destroyed view
        // while still added, and that counts as destroyed.
        if (fragment is OnFragmentViewDestroyedListener && fragment.isFragmentViewDestroyed()) return true;

        return isActivityDestroyed(fragment.activity);
    }
}
