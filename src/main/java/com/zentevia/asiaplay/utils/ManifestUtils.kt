/*
 * Reads the application's manifest meta-data Bundle through PackageManager. getMetaData looks up
 * the app's own package name; a NameNotFoundException is printed and null is returned.
 * getMetaDataString returns null when either the Bundle or the key is absent.
 */
package com.zentevia.asiaplay.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

object ManifestUtils {
    @JvmStatic
    fun getMetaData(context: Context): Bundle? {
        try {
            val packageManager = context.packageManager
            var info = packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            return info.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null // Should never happen.
    }

    @JvmStatic
    fun getMetaDataString(context: Context, key: String): String? {
        try {
            return getMetaData(context)?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null // Should never happen.
    }
}
