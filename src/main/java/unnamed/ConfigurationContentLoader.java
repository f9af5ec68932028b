/*
 * Serves two roles through one target object. loadConfiguration treats the target as a
 * ContentObservable and reads the provider's rows into a key-to-value map. Any missing client,
 * null cursor, partial read or RemoteException yields an empty map so callers fall back to
 * defaults. onSuccess treats the same target as a TransferRequest, stores the received session on
 * it and completes its pending callback.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.SessionState;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigurationContentLoader implements LoaderCallbacks {
    /**
     * Its runtime type must match the method used: ContentObservable for loadConfiguration,
     * TransferRequest for onSuccess, else a ClassCastException.
     */
    public final Object target;

    public ConfigurationContentLoader(Object obj) {
        this.target = obj;
    }

    public Object loadConfiguration() {
        ContentObservable contentObservable = (ContentObservable) this.target;
        ContentResolver contentResolver = contentObservable.resolver;
        Uri uri = contentObservable.uri;
        // An unstable client lets a dying provider show up as a RemoteException or a cut-short
        // cursor instead of taking this process down.
        ContentProviderClient acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        if (acquireUnstableContentProviderClient == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.emptyMap();
        }
        try {
            // A RemoteException here, or from cursor reads below after the cursor is closed, is
            // caught by the outer handler and turned into an empty map.
            Cursor query = acquireUnstableContentProviderClient.query(uri, ContentObservable.PROJECTION, null, null, null);
            Map result;
            try {
                if (query == null) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                    return Collections.emptyMap();
                }
                int count = query.getCount();
                if (count == 0) {
                    result = Collections.emptyMap();
                } else {
                    // Up to 256 rows use a SimpleArrayMap; larger results use a HashMap sized to
                    // the count with load factor 1.0, so 300 rows give HashMap(300, 1.0f).
                    Map simpleArrayMap = count <= 256 ? new SimpleArrayMap(count) : new HashMap(count, 1.0f);
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value; a repeated key keeps the
                        // value from its last row.
                        simpleArrayMap.put(query.getString(0), query.getString(1));
                    }
                    // If moveToNext stopped before passing the last row, the partial map is
                    // dropped rather than returned.
                    if (!query.isAfterLast()) {
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                        result = Collections.emptyMap();
                    } else {
                        result = simpleArrayMap;
                    }
                }
            } catch (Throwable th) {
                // On any failure the cursor is closed, a close failure is attached as suppressed,
                // and the original throwable is rethrown.
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            query.close();
            return result;
        } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.emptyMap();
        } finally {
            // The client is released on every path after it was acquired, including the early
            // returns inside the try.
            acquireUnstableContentProviderClient.release();
        }
    }

    @Override // unnamed.LoaderCallbacks
    public void onSuccess(Object obj) {
        TransferRequest transferRequest = (TransferRequest) this.target;
        // Completes the callback with null only if one is set; the session is stored either way.
        transferRequest.session = (SessionState) obj;
        FutureAdapter.Completer completer = transferRequest.callback;
        if (completer != null) {
            completer.set(null);
        }
    }
}
