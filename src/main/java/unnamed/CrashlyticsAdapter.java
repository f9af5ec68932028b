/*
 * One adapter fills several callback roles, and each role casts the single shared target field to
 * the type it needs. It forwards analytics events as breadcrumb strings to a registered handler,
 * completes continuations from task results and GraphQL responses, and encodes UPC-A barcodes by
 * delegating to an EAN-13 writer. The target must already hold the matching type before a role's
 * method is called, or that method's cast fails.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.google.android.gms.tasks.Task;
import com.google.zxing.WriterException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashlyticsAdapter implements sb, x60, mo9, GqlRequestCallback, i16 {
    /**
     * Every role shares this field, and a overwrites whatever it held with the breadcrumb handler.
     */
    public Object target;

    public CrashlyticsAdapter(Object target) {
        this.target = target;
    }

    /**
     * Copies every bundle key into a nested parameters object. For example, name n with key x=1
     * gives an object whose name is n and whose parameters hold x: 1.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator iterator = bundle.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            parameters.put(key, bundle.get(key));
        }

        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void a(w60 handler) {
        this.target = handler;
        // Level 3 is Log.DEBUG, so the registration note is logged only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable) null);
        }

    }

    @Override
    public void b(Bundle bundle, String name) {
        // Events that arrive before any handler is registered are dropped without a log entry.
        if ((Object) this.target != null) {
            try {
                ((w60) this.target).a("$A$:" + bundleToJson(bundle, name));
                return;
            } catch (JSONException e) {
                // If serialization fails, only a warning is logged and the event is dropped.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable) null);
                return;
            }
        }
    }


    @Override
    public void e(Task task) {
        final cg0 continuation = (cg0) this.target;
        Exception exception;
        // Any exception from h takes precedence. Without one, a task whose k() is true resumes
        // through l(null) instead of delivering the value from i().
        if ((exception = task.h()) == null) {
            if (task.k()) {
                continuation.l(null);
            } else {
                continuation.resumeWith(task.i());
            }
        } else {
            continuation.resumeWith(mi7.a(exception));
        }
    }

    /**
     * Every GraphQL error resumes the continuation with null, discarding both the throwable and
     * the error details.
     */
    @Override
    public void onError(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        ((ul7) this.target).resumeWith(null);
    }

    @Override
    public k30 j(String contents, yw format, int width, int height, Map hints) throws WriterException {
        // Only UPC-A is accepted, and the writer keeps the requested size and hints. For example,
        // contents 03600029145 are encoded as the EAN-13 string 003600029145.
        if (format != yw.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        } else {
            // A UPC-A code is an EAN-13 code with a leading 0.
            return ((ia2) this.target).j("0" + contents, yw.EAN_13, width, height, hints);
        }

    }

    @Override
    public void onSuccess(final Object o) {
        // A null list resumes the continuation with ub2.v rather than null.
        List list = (List) o;
        ((ul7) this.target).resumeWith(list != null ? list : ub2.v);
    }

    public CrashlyticsAdapter() {}
}
