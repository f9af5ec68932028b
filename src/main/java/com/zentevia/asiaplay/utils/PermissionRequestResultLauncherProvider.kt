/*
 * Lets a host supply a permission ActivityResultLauncher that takes String input.
 */
package com.zentevia.asiaplay.utils

import androidx.activity.result.ActivityResultLauncher

interface PermissionRequestResultLauncherProvider {
    fun getPermissionLauncher(): ActivityResultLauncher<String>
}
