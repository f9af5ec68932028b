/*
 * Callable that reads the whole storage file, parses it as UTF-8 JSON and converts it with b.a. It
 * returns null when the file is missing or the JSON is malformed. It holds the storage object's
 * lock for the whole read, so other code synchronized on that storage cannot interleave with it.
 * Other I/O errors reach the caller, and an opened stream is closed on every path.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.b;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFileReader implements Callable<b> {
    public final FileDeleter storage;

    public ConfigFileReader(FileDeleter storage) {
        this.storage = storage;
    }

    @Override
    public final b call() throws IOException {
        FileDeleter storage = this.storage;
        synchronized (storage) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = storage.context.openFileInput(storage.fileName);
                // The buffer is sized by available() and filled with a single read call before
                // decoding.
                int available = fileInputStream.available();
                byte[] bytes = new byte[available];
                fileInputStream.read(bytes, 0, available);
                b config = b.a(new JSONObject(new String(bytes, "UTF-8")));
                return config;
            } catch (JSONException | FileNotFoundException e) {
                // A missing or malformed file means there is no stored config
                return null;
            } finally {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            }
        }
    }
}
