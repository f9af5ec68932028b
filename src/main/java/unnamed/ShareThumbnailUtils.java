/*
 * Sharing helpers. They map bitmap formats to file extensions, build file names from the current
 * time, and provide a content URI for a share thumbnail. The thumbnail is cached under the app's
 * cache directory and exposed through a FileProvider with this class's authority.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zentevia.asiaplay.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareThumbnailUtils {
    public static final String AUTHORITY = "com.zentevia.asiaplay.fileprovider";
    public static final ShareThumbnailUtils INSTANCE = new ShareThumbnailUtils();
    public static final String IMAGE_DIR = "images";
    public static final String THUMBNAIL_FILE_NAME = "share_thumbnail.webp";

    static {
        ShareThumbnailUtils.class.getSimpleName();
    }

    /**
     * Returns the extension with its leading dot, or null for a format it does not handle.
     */
    public static String extensionFor(Bitmap.CompressFormat compressFormat) {
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            return ".jpeg";
        }
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        // Plain WEBP maps to ".webp" on every API level; the lossy and lossless WEBP variants do
        // so only on API 30 (R) and above, and any other format returns null.
        if (compressFormat != Bitmap.CompressFormat.WEBP) {
            int sdkInt = Build.VERSION.SDK_INT;
            if ((sdkInt < Build.VERSION_CODES.R || compressFormat != Bitmap.CompressFormat.WEBP_LOSSY) && (sdkInt < Build.VERSION_CODES.R || compressFormat != Bitmap.CompressFormat.WEBP_LOSSLESS)) {
                return null;
            }
        }
        return ".webp";
    }

    public static Uri getThumbnailUri(Context context) {
        try {
            File imageDir = new File(context.getCacheDir(), IMAGE_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }
            File thumbnailFile = new File(imageDir, THUMBNAIL_FILE_NAME);
            // The file is written only when absent, so later calls reuse the cached copy; a
            // changed drawable appears only after the old file is removed.
            if (!thumbnailFile.exists()) {
                Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_thumbnail_launcher);
                FileOutputStream fileOutputStream = new FileOutputStream(imageDir + "/" + THUMBNAIL_FILE_NAME);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                bitmapDecodeResource.compress(compressFormat, 100, fileOutputStream);
                fileOutputStream.close();
            }
            // The authority must match a FileProvider declared by the app that shares this cache
            // folder; otherwise getUriForFile throws and, like any other failure here, the method
            // returns null.
            return FileProvider.getUriForFile(context, AUTHORITY, thumbnailFile);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createUniqueFileName(String extension) {
        String millis = String.valueOf(System.currentTimeMillis());
        // A null or empty extension gives just the current time in milliseconds.
        if (extension == null || extension.length() == 0) {
            return millis;
        }
        Character firstChar = extension.length() == 0 ? null : Character.valueOf(extension.charAt(0));
        // A leading dot is kept, otherwise one is added: "png" and ".png" both give the
        // millisecond value followed by ".png".
        return (firstChar == null || firstChar.charValue() != '.') ? millis + "." + extension : millis + extension;
    }
}
