/*
 * Helpers that move font data between raw resources, streams, temporary cache files and memory
 * maps. copyRawResourceToFile opens a raw resource and feeds it to copyStreamToFile, which writes
 * it into a file; createTempFontFile supplies a new, uniquely named file in the cache directory
 * for such copies; mapFontUri maps the content behind a Uri into memory as read-only. The copy,
 * create and map methods report I/O failure with false or null instead of throwing IOException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtil {

    /**
     * Ignores null and swallows IOException from close, so it can run in finally blocks where the
     * stream may never have been opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static boolean copyRawResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            // If openRawResource throws, inputStream stays null and the closeQuietly call in
            // finally does nothing.
            inputStream = resources.openRawResource(resId);
            // The input stream is closed here, because copyStreamToFile closes only its own output
            // stream.
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        // Disk writes are allowed for this thread during the copy, and the earlier policy that
        // this call returns is restored in finally, so the caller's strict-mode policy holds again
        // afterwards.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        try {
            // false means truncate: any earlier content of the file is replaced, not added to.
            fileOutputStream = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks; a 2500-byte stream takes writes of 1024, 1024 and 452
            // bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // End of stream is the only success exit; an empty stream leaves an empty file
                    // and still returns true.
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // After a read or write error the file may hold a partial copy; it is not deleted
            // here.
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }

    /**
     * Returns null when the cache directory is unavailable or none of the 100 candidate names
     * could be created.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids keep names from different processes and threads apart; pid
        // 1234 and tid 56 give .font1234-56-0 through .font1234-56-99.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile succeeds only when the name does not exist yet, so an existing
                // file is skipped and the next index tried; an IOException for one name also moves
                // on.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Returns null when the resolver gives no descriptor or an IOException occurs; the mapped
     * buffer stays valid after the stream and the descriptor are closed.
     */
    public static MappedByteBuffer mapFontUri(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Opens the Uri for reading only, with no cancellation signal.
            ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
            if (parcelFileDescriptorOpenFileDescriptor == null) {
                if (parcelFileDescriptorOpenFileDescriptor != null) {
                    parcelFileDescriptorOpenFileDescriptor.close();
                }
                return null;
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptorOpenFileDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    // Maps the whole file, from offset 0 to its current size.
                    MappedByteBuffer mappedByteBufferMap = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                    fileInputStream.close();
                    parcelFileDescriptorOpenFileDescriptor.close();
                    return mappedByteBufferMap;
                } catch (Throwable mapError) {
                    // The stream is closed and the error rethrown with any close failure attached
                    // as suppressed, so the mapping error stays the main one; the outer catch
                    // closes the descriptor the same way.
                    try {
                        fileInputStream.close();
                    } catch (Throwable closeError) {
                        mapError.addSuppressed(closeError);
                    }
                    throw mapError;
                }
            } catch (Throwable streamError) {
                try {
                    parcelFileDescriptorOpenFileDescriptor.close();
                } catch (Throwable descriptorCloseError) {
                    streamError.addSuppressed(descriptorCloseError);
                }
                throw streamError;
            }
        } catch (IOException unused) {
            return null;
        }
    }
}
