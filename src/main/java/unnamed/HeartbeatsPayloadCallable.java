/*
 * Drains the stored heartbeats into one JSON object and returns it compressed and encoded as a
 * string. The whole call holds the controller's monitor, so the read and clear of the store cannot
 * interleave with other code that synchronizes on the same object.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the gzipped, URL-safe Base64 heartbeat payload and clears the stored heartbeats.
 */
public final class HeartbeatsPayloadCallable implements Callable {
    public final HeartbeatRecorder heartbeatController;

    public HeartbeatsPayloadCallable(HeartbeatRecorder heartbeatController) {
        this.heartbeatController = heartbeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {

        synchronized (heartbeatController) {
            HeartbeatStore heartbeatStorage = (HeartbeatStore) heartbeatController.storageProvider.get();
            ArrayList storedHeartbeats = heartbeatStorage.getStoredHeartbeats();
            // The store is cleared before serializing, so if JSON or stream writing throws, the
            // heartbeats read here are not put back.
            heartbeatStorage.clearStoredHeartbeats();
            JSONArray heartbeatsJson = new JSONArray();
            for (int i = 0; i < storedHeartbeats.size(); i++) {
                HeartbeatResult storedHeartbeat = (HeartbeatResult) storedHeartbeats.get(i);
                JSONObject storedEntryJson = new JSONObject();
                storedEntryJson.put("agent", storedHeartbeat.getLabel());
                storedEntryJson.put("dates", new JSONArray(storedHeartbeat.getItems()));
                heartbeatsJson.put(storedEntryJson);
            }
            // The result has the shape {"heartbeats":[{"agent":label,"dates":[...]},
            // ...],"version":"2"}.
            JSONObject combinedHeartbeatsJson = new JSONObject();
            combinedHeartbeatsJson.put("heartbeats", heartbeatsJson);
            combinedHeartbeatsJson.put("version", "2");

            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // No padding, no line breaks, and the URL-safe alphabet with - and _ in place of + and
            // /.
            final int flags =
                    android.util.Base64.NO_PADDING
                            | android.util.Base64.NO_WRAP
                            | android.util.Base64.URL_SAFE;
            // GZIP wraps Base64, which wraps the buffer, so bytes are compressed before they are
            // encoded. Closing the streams at the end of the try finishes both, and that must
            // happen before blob is read below.
            try (Base64OutputStream base64OutputStream =
                         new Base64OutputStream(blob, flags);
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream); ) {
                gzipOutputStream.write(combinedHeartbeatsJson.toString().getBytes("UTF-8"));
            }
            return blob.toString("UTF-8");
        }
    }
}
