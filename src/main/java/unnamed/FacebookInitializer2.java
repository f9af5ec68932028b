/*
 * Implements three callbacks: enabling crash reporting, posting an activity result on the
 * EventBus, and serializing a report payload to UTF-8 JSON bytes. Enabling does three things in
 * order. Under CrashHandler.lock it installs a CrashHandler that wraps the previous default
 * uncaught-exception handler. When the CrashShield feature is on, it uploads each valid stored
 * crash report in one batched Graph API POST and sets CrashReporter.initialized. Last, it touches
 * ThreadChecker when ThreadCheck is on.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public final class FacebookInitializer2 implements y8, StackTraceTransformer, Listener2.ErrorConsumer {

  @Override
  public void enableCrashReporting(boolean enable) {
    if (enable) {
      synchronized (CrashHandler.lock) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
          CrashHandler.instance.flush();
        }

        // A second enable keeps the installed handler and only logs a warning, so the previous
        // handler is not wrapped twice.
        if (CrashHandler.handler != null) {
          Log.w("oa1", "Already enabled!");
        } else {
          CrashHandler.handler =
                  new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
          Thread.setDefaultUncaughtExceptionHandler(CrashHandler.handler);
        }
      }

      if (Listener2.isEnabled(Listener2.Feature.CrashShield)) {
        CrashShieldState.enabled = true;
        if (FacebookSdk.getAutoLogAppEventsEnabled() && !DeviceInfoHolder.isRestricted()) {
          File crashDir = CrashReportStorage.getCrashDir();
          File[] files;
          // A missing crash directory and a failed listing both give an empty array, so the loop
          // below queues nothing.
          if (crashDir == null) {
            files = new File[0];
          } else {
            files = crashDir.listFiles(new FileNameFilter(1));
            if (files == null) {
              files = new File[0];
            }
          }

          ArrayList<GraphRequest> requests = new ArrayList<>();
          int i = 0;
          int length = files.length;

          while (i < length) {
            File file = files[i];
            i++;
            CrashReport report = CrashReport.INSTANCE.load(file);
            // Invalid reports are skipped, and a JSONException while building a request drops only
            // that report.
            if (report.isValid()) {
              JSONObject json = new JSONObject();

              try {
                json.put("crash_shield", report.toString());
                // Builds the Graph path "<application id>/instruments". The request carries no
                // access token, and its callback receives the report.
                String str = String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.getApplicationId()}, 1));
                GraphRequest request = GraphRequest.Companion.newPostRequest(null, str, json, new CrashReportCallback(report));
                requests.add(request);
              } catch (JSONException ignored) {
              }
            }
          }

          // All requests go out as one asynchronous batch. Nothing is sent when no valid report
          // was found.
          if (!requests.isEmpty()) {
            new GraphRequestBatch(requests).executeAsync();
          }
        }

        // Set whenever CrashShield is enabled, even when auto-logging is off or the device is
        // restricted and nothing was uploaded.
        CrashReporter.initialized = true;
      }

      if (Listener2.isEnabled(Listener2.Feature.ThreadCheck)) {
        // touches ThreadChecker so that its static initialization runs
        int flag = ThreadChecker.FLAG;
      }

    }
  }

  @Override
  public void onActivityResult(Object o) {
    ActivityResult result = (ActivityResult) o;
    int resultCode = result.getResultCode();
    Intent data = result.getData();
    Objects.toString(data);
    int logLevel = CPLog.LOG_LEVEL;
    EventBus bus = EventBus.getDefault();
    // Copies the result code and the possibly null Intent into an event posted on the default
    // EventBus.
    ActivityResultEvent event = new ActivityResultEvent();
    event.resultCode = resultCode;
    event.data = data;
    bus.post(event);
  }

  @Override
  public Object apply(Object payload) {
    // Casts the payload, so an object that is not a ReportPayload fails with ClassCastException.
    String json = JsonSerializer.instance.toJson((ReportPayload) payload);
    Charset charset = Charset.forName("UTF-8");
    return json.getBytes(charset);
  }
}
