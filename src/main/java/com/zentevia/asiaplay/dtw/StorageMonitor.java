/*
 * Works out where downloaded files live on the device and reports free, total and used space for
 * an internal and a removable location. A lazily created singleton keeps the resolved internal and
 * external "dtw" directories in rootPath. That field is filled by refresh on a background thread
 * started by the first getInstance call, so rootPath and getRootPath can be null until that thread
 * finishes. Path builders join a root and the user, asset and profile ids with slashes. The chosen
 * location is a string preference in Hawk, and a change to it is announced on EventBus. Space
 * queries give -1 when no root is resolved or it is not mounted.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;

import com.zentevia.asiaplay.event.DTWDownloadLocationChangeEvent;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class StorageMonitor {

    /**
     * Written only inside the LOCK block in getInstance; volatile so the unsynchronized first
     * check sees a fully built object.
     */
    public volatile static StorageMonitor instance;
    /**
     * Null until the first refresh completes, then replaced as a whole by each refresh, so readers
     * should copy the reference once before using its fields.
     */
    public volatile DtwStorageRootPath rootPath; //DTW store information
    /**
     * Becomes the Application when getInstance receives an Activity; refresh resolves paths
     * through it.
     */
    public Context appContext;

    /**
     * Null until a resolve method runs; while null, hasExternalStorage probes storage directly
     * instead of trusting this flag.
     */
    public Boolean hasRemovableStorage; //SD Card

    /**
     * Set true when a mounted non-removable external files dir is found, and set false only if it
     * is still null after a scan; once true it is never reset.
     */
    public Boolean hasNonRemovableStorage; //Internal Memory

    /*For double-checking when dealing with multithreading application*/
    public final static Object[] LOCK = new Object[]{};

    public StorageMonitor(Context context) {
        appContext = context;
    }

    /**
     * Unlike buildDownloadPath, this root depends on the resolved rootPath and the isExternal
     * flag; with root /r/dtw and ids u1, a2, p3 it gives /r/dtw/u1/a2/p3.
     */
    public static String buildPath(Context context, String userId, String assetId, String profileId, boolean isExternal) {
        return StorageMonitor.getRootPath(context, isExternal) + "/" + userId + "/" + assetId + "/" + profileId;
    }

    public static boolean isDownloadLocationExternal(Context context) {
        // The default is the internal token and the check ignores case, so any stored value other
        // than the external token, including an unknown one, counts as internal.
        return Hawk.get("KEY_DOWNLOAD_SETTINGS_DOWNLOAD_LOCATION", "DOWNLOAD_LOCATION_INTERNAL").equalsIgnoreCase("DOWNLOAD_LOCATION_EXTERNAL");
    }

    public static boolean isMounted(File file) {
        // EnvironmentCompat reports the state of the volume holding this particular file, not just
        // the primary one.
        return Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file));
    }

    public static String buildDownloadPath(Context context, String userId, String assetId,
                                           String profileId) {
        // Rooted in the app-private "dtwlic" file-stream directory, so the result does not wait
        // for refresh and ignores the location preference.
        return getDtwDirectory(context) + "/" + userId + "/" + assetId + "/" + profileId;
    }

    public static long getAvailableSpace(File file) {
        // The directory is created first because StatFs on a missing path throws
        // IllegalArgumentException, which the catch below turns into 0.
        if (!file.exists()) {
            CommonUtils.makeDirs(file.getAbsolutePath());
        }
        StatFs stats = null;
        long availableSpace = 0L;
        try {
            stats = new StatFs(file.getAbsolutePath());
            availableSpace = stats.getAvailableBytes();
        } catch (IllegalArgumentException e) {
        }
        return availableSpace;
    }

    public static String getDtwDirectory(Context context) {
        // getFileStreamPath only resolves a name under the app's internal files dir; nothing is
        // created on disk.
        return context.getFileStreamPath("dtwlic").getAbsolutePath();
    }

    public static synchronized File getExternalSdcardFile(Context context) {
        // Before API 21 the per-volume storage queries used below are unavailable, so the older
        // scan is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return getExternalSdcardFileV19(context);
        }

        CPLog.log("CPDownloadManager", "StorageMonitor GetDTWExternalSDcardFile start! ");
        try {
            File externalFile = null;
            // If primary shared storage is not mounted, null is returned even when a secondary
            // card would be usable.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File[] files = context.getExternalFilesDirs(null);
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        try {
                            // An exception while checking one entry is swallowed, so one bad
                            // volume does not end the scan.
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(file))) {
                                boolean isExternalStorageRemovable = Environment.isExternalStorageRemovable(file);

                                // Keeps the first mounted removable dir; later matches in the loop
                                // are ignored.
                                if (externalFile == null && isExternalStorageRemovable) {
                                    externalFile = file;
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            return externalFile;

        } finally {
            CPLog.log("CPDownloadManager", "StorageMonitor GetDTWExternalSDcardFile end! ");
        }
    }

    //While android version is lower than 5.0 use this method.
    public static synchronized File getExternalSdcardFileV19(Context context) {
        // Returns the primary app-specific external dir if primary storage itself is removable,
        // else the first mounted dir that is not under it, else null.
        CPLog.log("CPDownloadManager", "StorageMonitor getDTWExternalSDcardFile V19 Start! ");
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File internalFile = context.getExternalFilesDir(null);

                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // A removable primary volume is taken to be the card itself, so no further
                    // search is needed.
                    if (Environment.isExternalStorageRemovable()) {
                        return internalFile;
                    }
                } else {
                    internalFile = null;
                }
                String internalPath = null;
                File[] files = context.getExternalFilesDirs(null);
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        try {
                            if (internalFile != null) {
                                internalPath = internalFile.getAbsolutePath();
                            }

                            String externalPath = file.getAbsolutePath();
                            // Entries nested under the primary dir are skipped so the primary
                            // volume is never reported as the card.
                            if (internalPath != null && externalPath.startsWith(internalPath)) {
                                continue;
                            }

                            if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
                                return file;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } finally {
            CPLog.log("CPDownloadManager", "StorageMonitor  GetDTWExternalSDcardFile V19 End! ");
        }
        return null;
    }

    public static String getRootPath(Context context, boolean isExternal) {
        File path;
        // getInstance starts refresh on another thread at first use, so an immediate call right
        // after startup can see a null rootPath and return null.
        DtwStorageRootPath rootPath = StorageMonitor.getInstance(context).rootPath;
        if (rootPath != null) {
            path = isExternal ? rootPath.externalPath : rootPath.internalPath;
        } else {
            path = null;
        }
        return path != null ? path.getAbsolutePath() : null;
    }

    public static String buildFilePath(Context context, String userId, String assetId, String profileId,
                                       String url, boolean isExternal) {
        // The file name is the URL's last path segment; for "v/42/seg7.ts" the result ends in
        // "/seg7.ts".
        return buildPath(context, userId, assetId, profileId, isExternal) + "/" + getFileNameFromUrl(url);
    }

    public static void clearDownloadFilesForUser(Context context, String userId) {
        CPLog.log("CPDownloadManager", "StorageMonitor clearAllDownloadFilesByUserId E");
        long time = SystemClock.uptimeMillis();
        // The user's folder is deleted under three roots: external dtw, internal dtw and the
        // dtwlic directory, each in its own try so a failure in one still lets the others run.
        final String externalPath = getRootPath(context, true);
        if (externalPath != null) {
            try {
                CommonUtils.deleteRecursive(new File(externalPath + "/" + userId));
            } catch (Exception e) {
            }
        }

        try {
            final String internalPath = getRootPath(context, false);
            if (internalPath != null) {
                CommonUtils.deleteRecursive(new File(internalPath + "/" + userId));
            }
        } catch (Exception e) {
        }

        try {
            final String internalPath = getDtwDirectory(context);
            if (internalPath != null) {
                CommonUtils.deleteRecursive(new File(internalPath + "/" + userId));
            }
        } catch (Exception e) {
        }
        CPLog.log("CPDownloadManager", "StorageMonitor clearAllDownloadFilesByUserId X " + (SystemClock.uptimeMillis() - time));
    }

    public static long getFileSize(File f) {
        long size = 0;
        // Sums file lengths recursively; a directory whose listing fails or is empty adds 0.
        if (f.isDirectory()) {
            File[] flist;
            flist = f.listFiles();
            if (flist != null && flist.length > 0) {
                for (File temp : flist) {
                    size += getFileSize(temp);
                }
            }

        } else {
            size = f.length();
        }
        return size;
    }

    public static StorageMonitor getInstance(final Context context) {
        // in case of using activity context to calling this method
        Context safeContext = context instanceof Activity ? ((Activity) context).getApplication() : context;

        // Double-checked creation: the outer check skips locking on later calls, and the inner one
        // stops two racing threads from both constructing an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StorageMonitor(safeContext);

                    // The storage scan runs off the caller's thread, so the instance is returned
                    // before rootPath is set.
                    new Thread() {
                        @Override
                        public void run() {
                            instance.refresh(); // let's get start
                        }
                    }.start();
                }
            }
        }
        return instance;
    }

    public static long getFileSizeByPath(String path) {
        // -1 marks a null, missing or unreadable path; an existing empty directory gives 0.
        if (path == null) {
            return -1;
        }
        File f = new File(path);
        if (f.exists()) {
            if (f.canRead()) {
                return getFileSize(f);
            }
        }
        return -1;
    }

    public static long getTotalBytes(File file) {
        // A null file gives 0 rather than -1, since StatFs is never built for it.
        if (file != null && !file.exists()) {
            CommonUtils.makeDirs(file.getAbsolutePath());
        }
        StatFs stats = null;
        long totalSpace = 0L;
        try {
            if (file != null) {
                stats = new StatFs(file.getAbsolutePath());
                totalSpace = stats.getTotalBytes();
            }
        } catch (IllegalArgumentException e) {
        }
        return totalSpace;
    }

    public static void init(Context context) {
        // Calling this early starts the background refresh so roots are more likely resolved by
        // the first download.
        StorageMonitor.getInstance(context);
    }

    /**
     * @return true if a removable storage (SD/flash card) is available.
     */
    public static boolean isExternalStorageAvailable(Context context) {
        return StorageMonitor.getInstance(context).hasExternalStorage(context);
    }

    public static boolean isExternalDownloadEnabled(Context context) {
        // True only when the preference chooses external and a removable volume is present.
        if (isDownloadLocationExternal(context)) {
            return isExternalStorageAvailable(context);
        }
        return false;
    }

    public static String getFileNameFromUrl(String uri) {
        Uri u = Uri.parse(uri);
        // Null when the URI has no path segments.
        return u.getLastPathSegment();
    }

    /**
     * This is just for compatibility, actually we use this to set if or not use external storage to process download,
     * not use real path.
     *
     * @param dstDir
     * @see StorageMonitor#isDownloadLocationExternal(Context)
     */
    public static void setDownloadLocation(String dstDir) {
        // This comparison is case-sensitive, unlike isDownloadLocationExternal; the event is
        // posted only on a change, but the value is stored either way.
        boolean isChanged = !TextUtils.equals(Hawk.get("KEY_DOWNLOAD_SETTINGS_DOWNLOAD_LOCATION", "DOWNLOAD_LOCATION_INTERNAL"), dstDir);

        if (isChanged) {
            EventBus.getDefault().post(new DTWDownloadLocationChangeEvent(dstDir));
        }
        Hawk.put("KEY_DOWNLOAD_SETTINGS_DOWNLOAD_LOCATION", dstDir);
    }

    /**
     * Synchronized with the other instance methods, so space queries wait while the roots are
     * replaced.
     */
    public synchronized void refresh() {
        CPLog.log("CPDownloadManager", "StorageMonitor Refresh Start!");
        long time = SystemClock.uptimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootPath = resolveRootPathV21(appContext);
        } else {
            rootPath = resolveRootPathV19(appContext);
        }
        CPLog.log("CPDownloadManager", "StorageMonitor Refresh End!!  it takes " + (SystemClock.uptimeMillis() - time) + " ms");
    }

    /**
     * While android version is 5.0 or higher use this method
     * to get the root path of Dtw Storage.
     */
    public synchronized DtwStorageRootPath resolveRootPathV21(Context context) {
        //Check external storage is mounted or not.
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        // Fallback root: the app's internal files dir, used when no non-removable external volume
        // is found.
        File rootDir = context.getFilesDir();//set default value to File

        //Internal Memory
        File internalFile = null;

        //SD Card
        File externalFile = null;

        //if it's mounted, look through the external file paths.
        if (isMounted) {
            // One app-specific dir per volume; any exception while checking an entry skips that
            // entry.
            File[] files = context.getExternalFilesDirs(null);

            //If we get the external file path, then we need to know the storage is removable or not
            if (files != null) {
                for (File file : files) {
                    boolean isExternalStorageRemovable;
                    try {
                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(file))) {
                            continue;
                        }

                        isExternalStorageRemovable = Environment.isExternalStorageRemovable(file);
                    } catch (Exception e) {
                        continue;
                    }

                    //Internal Memory
                    if (internalFile == null && !isExternalStorageRemovable) {
                        hasNonRemovableStorage = true;
                        internalFile = file;
                    }

                    //The SD Card
                    if (externalFile == null && isExternalStorageRemovable) {
                        externalFile = file;
                    }

                    // The loop stops at the first card, so a non-removable volume listed after it
                    // is never seen; with [emulated, card] both are set, with [card, emulated]
                    // internal stays null.
                    if (externalFile != null) {
                        break;
                    }
                }

                // Set to false only inside this branch, so it stays null when the dir listing
                // itself is null.
                if (hasNonRemovableStorage == null) {
                    hasNonRemovableStorage = false;
                }
            }
        }

        if (internalFile != null) {
            rootDir = internalFile;
        }

        // Recomputed on every refresh, so a card that was removed clears the flag.
        hasRemovableStorage = externalFile != null;

        //Create dtw folders
        DtwStorageRootPath path = new DtwStorageRootPath();
        // Both roots get a "dtw" child; the directories are not created here.
        path.internalPath = new File(rootDir, "dtw");
        path.externalPath = externalFile != null ? new File(externalFile, "dtw") : null;
        return path;
    }

    /**
     * While android version is lower than 5.0 use this method
     * to get the root path of Dtw Storage.
     */
    public synchronized DtwStorageRootPath resolveRootPathV19(Context context) {
        File internalFile = null, externalFile = null;
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // return true if external storage is mounted.
        // Reset first; set true at the end only if a card dir survives the checks below.
        hasRemovableStorage = false;

        //if it's mounted, get the first external file path.
        if (isMounted) {
            externalFile = context.getExternalFilesDir(null);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // check if external storage is mounted
                // A non-removable primary volume is internal memory, so it moves to internalFile
                // and the card search continues.
                if (!Environment.isExternalStorageRemovable()) {
                    // non-removable storage(Internal Storage)
                    hasNonRemovableStorage = true;
                    internalFile = externalFile;
                    externalFile = null;
                }
            } else {
                externalFile = null;
            }

            if (hasNonRemovableStorage == null) {
                hasNonRemovableStorage = false;
            }

            // The primary volume was not taken as the card, so the other per-volume dirs are
            // searched.
            if (externalFile == null) {
                // if externalFile is null, to check if there is external sd card
                String internalPath = null;
                File[] files = context.getExternalFilesDirs(null);
                if (files != null) {
                    for (File file : files) {
                        try {
                            if (internalFile != null) {
                                internalPath = internalFile.getAbsolutePath();
                            }

                            String externalPath = file.getAbsolutePath();
                            // Skips the internal volume's own dir so it is not mistaken for the
                            // card.
                            if (internalPath != null && externalPath.startsWith(internalPath)) {
                                continue;
                            }

                            if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
                                externalFile = file;
                            }

                            if (externalFile != null) {
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // The same dir found both ways would count twice, so it is not treated as a card.
        if (externalFile != null && internalFile != null && externalFile.equals(internalFile)) {
            externalFile = null;
        }

        DtwStorageRootPath path = new DtwStorageRootPath();
        path.internalPath = new File(internalFile, "dtw");
        path.externalPath = externalFile != null ? new File(externalFile, "dtw") : null;

        if (externalFile != null) {
            hasRemovableStorage = true;
        }

        return path;
    }

    /**
     * @return value of Available Space of Internal Memory
     */
    public synchronized long getInternalAvailableSpace() {
        // -1 means unresolved or unmounted; 0 comes from a StatFs failure inside
        // getAvailableSpace.
        long availableSpace = -1L;
        if (rootPath != null) {
            File rootPathInternal = rootPath.internalPath;
            if (rootPathInternal != null && isMounted(rootPathInternal)) {
                availableSpace = getAvailableSpace(rootPathInternal);
            }
        }
        return availableSpace;
    }

    /**
     * @return value of Total Space of Internal Memory
     */
    public synchronized long getInternalTotalSpace() {
        // Same -1 convention as the available-space query, over the internal root.
        long totalSpace = -1L;
        if (rootPath != null) {
            File rootPathInternal = rootPath.internalPath;
            if (rootPathInternal != null && isMounted(rootPathInternal)) {
                totalSpace = getTotalBytes(rootPathInternal);
            }
        }
        return totalSpace;
    }

    /**
     * @param isExternal boolean to get External or Internal Memory
     * @return value of Available Space of the chosen storage
     */
    public long getAvailableSpace(boolean isExternal) {
        // Routes to the synchronized per-location query, so it also waits for a running refresh.
        return isExternal ? getExternalAvailableSpace() : getInternalAvailableSpace();
    }

    /**
     * @param isExternal boolean to get External or Internal Memory
     * @return value of Total Space of the chosen storage
     */
    public long getTotalSpace(boolean isExternal) {
        // Same routing as getAvailableSpace, but for total capacity.
        return isExternal ? getExternalTotalSpace() : getInternalTotalSpace();
    }

    /**
     * @param context
     * @param isExternal boolean to get External or Internal Memory
     * @return size of the files under the chosen root path, or -1 if it can not be read
     */
    public long getPathSize(Context context, boolean isExternal) {
        // A null root before the first refresh gives -1 through getFileSizeByPath.
        String path = getRootPath(context, isExternal);
        long size = getFileSizeByPath(path);
        return size;
    }

    /**
     * @return value of Available Space of External Memory
     */
    public synchronized long getExternalAvailableSpace() {
        // Mirrors getInternalAvailableSpace for the card root, which is null when no card was
        // found.
        long availableSpace = -1L;
        if (rootPath != null) {
            File rootPathExternal = rootPath.externalPath;
            if (rootPathExternal != null && isMounted(rootPathExternal)) {
                availableSpace = getAvailableSpace(rootPathExternal);
            }
        }
        return availableSpace;
    }

    /**
     * @return value of Total Space of External Memory
     */
    public synchronized long getExternalTotalSpace() {
        // Early return keeps the -1 convention when refresh has not run yet.
        if (rootPath == null) {
            return -1L;
        }
        File rootPathExternal = rootPath.externalPath;
        if (rootPathExternal != null && isMounted(rootPathExternal)) {
            return getTotalBytes(rootPathExternal);
        }
        return -1L;
    }

    /**
     * @return true if a removable storage (SD/flash card) is available.
     */
    public boolean hasExternalStorage(Context context) {
        // Before the first resolve the device is probed directly; after it the cached flag is
        // used, so a card inserted later is not seen until refresh runs again.
        if (hasRemovableStorage == null) {
            File f = StorageMonitor.getExternalSdcardFile(context);
            return f != null && f.exists();
        }
        return hasRemovableStorage;
    }

    /**
     * Holder for the two resolved roots; externalPath is null when no card was found.
     */
    public static class DtwStorageRootPath {
        public File internalPath; //Internal Memory
        public File externalPath; //SD Card
    }
}
