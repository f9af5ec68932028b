/*
 * Serves two unrelated callbacks from one pair of untyped fields. As a consumer it shows a
 * parental-control confirmation dialog wired to an emitter. As a task continuation it handles the
 * result of a connection task for a remote config handler. Each method casts target and argument
 * to its own types, so an instance works only for the method that matches what it was built with.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public final class DelegatingCallback implements ThrowingConsumer, TaskContinuation {

    public final Object target;
    public final Object argument;

    public DelegatingCallback(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(final SingleCreate2.Emitter emitter) {
        // target must be a ParentalControlHandler and argument a GenericParentalControl here; any
        // other pair fails with ClassCastException.
        ParentalControlHandler target = (ParentalControlHandler) this.target;
        GenericParentalControl argument = (GenericParentalControl) this.argument;

        //Show Dialog
        FragmentActivity fragmentActivity = target.fragmentActivity;
        final ConfirmClickListener confirmListener = new ConfirmClickListener(emitter);
        final CancelClickListener cancelListener = new CancelClickListener(emitter);

        // With a null or destroyed activity no dialog is built and this method does not touch the
        // emitter.
        if (fragmentActivity != null && !PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
            //Default message
            String message = fragmentActivity.getString(R.string.age_limit);
            //Title
            String title = argument.title;
            if (title == null) {
                title = null;
            }
            //Message
            if (argument.message != null) {
                message = argument.message;
            }

            final androidx.appcompat.app.d.a lBuilder;
            final ActivityAlertDialogBuilder lAlertDialogBuilder = new ActivityAlertDialogBuilder((Context) fragmentActivity);

            // Final copies for the dialog; the title is later applied only when non-empty, and e()
            // is called on whichever builder results.
            final CharSequence title2 = title;
            final String message2 = message;
            AlertController.b lParams = lAlertDialogBuilder.a;
            //Message
            lParams.g = message2;
            //Cancelable
            lParams.l = false;
            lBuilder = lAlertDialogBuilder.setPositiveButton(R.string.ParentalControl_Btn_Confirm, confirmListener).setNegativeButton(R.string.ParentalControl_cancel, cancelListener);
            CancelForwardingListener lDialogInterface = new CancelForwardingListener(cancelListener);
            lBuilder.a.m = lDialogInterface;

            (!TextUtils.isEmpty(title2) ? lBuilder.setTitle(title2) : lBuilder).e();
        }
    }

    @Override
    public Object fetchRemoteConfig(Task task) {
        try {
            final com.google.firebase.remoteconfig.internal.d fetchHandler = (com.google.firebase.remoteconfig.internal.d) this.target;
            Task settingsTask = (Task) this.argument;
            InputStream responseStream = null;
            InputStream errorStream = null;
            Integer num = null;

            try {
                try {
                    // When m() is false, an IOException built from h() is thrown and caught by the
                    // IOException handler below.
                    if (!settingsTask.m()) {
                        throw new IOException(settingsTask.h());
                    }

                    // The task result is taken as an HttpURLConnection and kept in field f, so
                    // later steps and the 403 path can read its error stream.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) settingsTask.i();
                    fetchHandler.f = httpURLConnection;
                    responseStream = httpURLConnection.getInputStream();
                    errorStream = fetchHandler.f.getErrorStream();
                    num = Integer.valueOf(fetchHandler.f.getResponseCode());
                    // Only a 200 response sets c under the handler's lock and goes on; other codes
                    // fall straight through to the cleanup.
                    if (num.intValue() == 200) {
                        synchronized (fetchHandler) {
                            fetchHandler.c = 8;
                        }
                        fetchHandler.q.f(0, com.google.firebase.remoteconfig.internal.e.f);
                        (fetchHandler.g = fetchHandler.m(fetchHandler.f)).c();
                    }
                } catch (IOException e) {
                    // When flag e is set, h() runs; otherwise the exception is only logged and the
                    // cleanup continues as usual.
                    if (fetchHandler.e) {
                        fetchHandler.h();
                    } else {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                    }
                }
            } catch (Throwable th) {
                // This cleanup mirrors the normal path below, so the streams and state are handled
                // before the Throwable is rethrown.
                fetchHandler.b(responseStream, errorStream);
                fetchHandler.j(false);
                boolean z = !fetchHandler.e && (num == null || com.google.firebase.remoteconfig.internal.d.d(num.intValue()));
                if (z) {
                    fetchHandler.n(new Date(System.currentTimeMillis()));
                }
                if (z || num.intValue() == 200) {
                    fetchHandler.i();
                } else {
                    String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                    if (num.intValue() == 403) {
                        format = com.google.firebase.remoteconfig.internal.d.f(fetchHandler.f.getErrorStream());
                    }
                    fetchHandler.g(new FirebaseRemoteConfigServerException(num.intValue(), 2, format));
                }
                throw th;
            }

            fetchHandler.b(responseStream, errorStream);
            fetchHandler.j(false);
            // z is true when e is unset and either no response code was read or the static check d
            // passes it; an IOException before getResponseCode leaves num null, so z equals !e.
            boolean z = !fetchHandler.e && (num == null || com.google.firebase.remoteconfig.internal.d.d(num.intValue()));
            if (z) {
                fetchHandler.n(new Date(System.currentTimeMillis()));
            }
            // A true z or a 200 code leads to i(). Any other known code becomes a
            // FirebaseRemoteConfigServerException carrying that code. With no code and z false,
            // nothing is reported.
            if (z || (num != null && num.intValue() == 200)) {
                fetchHandler.i();
            } else if (num != null) {
                String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                // For 403 the message is instead produced by f from the connection's error stream.
                if (num.intValue() == 403) {
                    format = com.google.firebase.remoteconfig.internal.d.f(fetchHandler.f.getErrorStream());
                }
                fetchHandler.g(new FirebaseRemoteConfigServerException(num.intValue(), 2, format));
            }
            // Clearing f and g means a later run starts with no connection held.
            fetchHandler.f = null;
            fetchHandler.g = null;
            return TaskResults.forResult(null);
        } catch (Throwable t) {
            // rethrow relies on an unchecked generic cast, so any Throwable, checked or not,
            // propagates unchanged without being wrapped.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
