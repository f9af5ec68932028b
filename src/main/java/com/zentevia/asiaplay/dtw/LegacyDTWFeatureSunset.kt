/*
 * Deletes the files left by the download to watch feature. deleteData gets the storage roots from
 * resolveStorageRootPath, then removes the removable root, the primary root and the license file,
 * in that order. Each removal goes through deleteRecursively and swallows its own exception, so
 * one failure doesn't stop the others. No state is kept between calls; every path is worked out
 * again from the Context.
 */
package com.zentevia.asiaplay.dtw

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Removes the files left behind by the discontinued download to watch feature.
 * */
object LegacyDTWFeatureSunset {

    /**
     * Synchronized on the object, so only one caller resolves paths at a time. It always returns a
     * holder, never null, even though the return type is nullable.
     */
    @Synchronized
    fun resolveStorageRootPath(
        context: Context
    ): DtwStorageRootPath? {
        val DTW_ROOT = "dtw"
        val isExternalStorageMounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        var primaryPath: File? = context.filesDir
        var nonRemovableDirectory: File? = null
        var removableDirectory: File? = null
        val externalDirectories: Array<File> = if (isExternalStorageMounted) context.getExternalFilesDirs(null)
            ?: emptyArray<File>() else emptyArray<File>()
        // Keeps the first mounted non-removable directory and the first mounted removable one, and
        // stops once a removable one is found. A directory whose checks throw is skipped.
        for (dir in externalDirectories) {
            var isExternalStorageMounted: Boolean
            try {
                isExternalStorageMounted = (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(dir))
                if (isExternalStorageMounted) {
                    // From here on the variable holds whether dir is removable, not whether it is
                    // mounted.
                    isExternalStorageMounted = Environment.isExternalStorageRemovable(dir)
                    if (nonRemovableDirectory == null && !isExternalStorageMounted) {
                        nonRemovableDirectory = dir
                    }
                    if (removableDirectory == null && isExternalStorageMounted) {
                        removableDirectory = dir
                    }
                }
                if (removableDirectory != null) break
            } catch (ignored: Exception) {
            }
        }
        if (nonRemovableDirectory != null) primaryPath = nonRemovableDirectory
        val rootPath = DtwStorageRootPath()
        // Example: with no external storage mounted, primaryPath is filesDir/dtw and removablePath
        // is null.
        rootPath.primaryPath = File(primaryPath, DTW_ROOT)
        rootPath.removablePath = if (removableDirectory != null) File(removableDirectory, DTW_ROOT) else null
        return rootPath
    }

    /**
     * Delete downloaded videos from previous versions.
     */
    fun deleteData(context: Context?) {
        if (context != null) {
            val rootPath = resolveStorageRootPath(context)

            rootPath?.removablePath?.let {
                try {
                    deleteRecursively(it)
                } catch (ignored: Exception) { }
            }
            rootPath?.primaryPath?.let {
                try {
                    deleteRecursively(it)
                } catch (ignored: Exception) { }
            }

            // Delete dtw related information. Currently only using "dtwlic".

            try {
                val info = getLicenseFilePath(context)
                info?.let {
                    deleteRecursively(File(it))
                }
            } catch (ignored: Exception) { }
        }
    }

    /**
     * Delete directory & related files.
     */
    fun deleteRecursively(directory: File): Boolean {
        // Returns false for a path that doesn't exist. For a directory, it deletes the children
        // first and returns true only if every child and the directory itself were deleted.
        return if (directory.exists()) {
            if (directory.isDirectory) {
                var isSuccess = true
                val files = directory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        // The recursive call comes first, so an earlier failure can't
                        // short-circuit the deletion of the remaining children.
                        isSuccess = deleteRecursively(file) && isSuccess
                    }
                }
                isSuccess = directory.delete() && isSuccess
                isSuccess
            } else {
                directory.delete()
            }
        } else {
            false
        }
    }

    /**
     * Get the path of the license information for dtw content.
     */
    fun getLicenseFilePath(context: Context): String? {
        val dtwLicenseFilename = "dtwlic"
        return context.getFileStreamPath(dtwLicenseFilename).absolutePath
    }

    /**
     * Holds the two resolved roots; removablePath is null when no mounted removable storage was
     * found.
     */
    class DtwStorageRootPath {
        var primaryPath: File? = null
        var removablePath: File? = null
    }
}
