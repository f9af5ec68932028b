/*
 * Abstract base whose subclasses pick roles through abstract hooks and the mode field. It renders
 * a one-dimensional barcode by turning contents into bits with toBits and painting each set bit as
 * a full-height bar in a BarcodeMatrix. As a network callback it routes responses and failures,
 * through switches on mode, to onSuccess, onError, handleFailure or the four-argument onFailure.
 * Click events are routed by view id to bindImage or bindTitle. Two static lazy singletons, a
 * service client and a handler thread, are each created once under the shared sLock.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.HandlerThread;
import android.view.InputEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;
import retrofit2.Call;

public abstract class BarcodeWriterBase implements BarcodeEncoder, FailureListener, FailureAwareCallback, ItemClickListener5 {
    /**
     * Selects the branch taken in onFailure, onResponse and toString: 13, 14 and 15 have their own
     * network handling, 20 changes toString, and any other value takes the default path.
     */
    public final int mode;

    /**
     * Guards lazy creation of sClient and sHandlerThread, so concurrent first callers all receive
     * one instance.
     */
    public static final Object sLock;
    public static HandlerThread sHandlerThread;
    public static volatile CallbackHolder sCallback;
    public static final String[] VISIBILITY_KEYS;
    public static ServiceSupervisor sClient;

    public abstract Object handleUri(Uri uri, InputEvent inputEvent, SuspendCallback callback);
    public abstract List resolveList(String key, List items) throws SSLPeerUnverifiedException;
    public abstract float getFraction(AnimatedTarget target);
    public abstract void setFraction(AnimatedTarget target, float value);

    public abstract boolean[] toBits(String contents);

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionSnapshot startValues, TransitionSnapshot endValues);
    public abstract Object loadUri(Uri uri, SuspendCallback callback);
    public abstract Object resolve(RequestParams request, SuspendCallback callback);
    public abstract Object compute(SuspendCallback callback);

    public abstract ConnectionResult connect(ServiceBindingConfig config, BaseServiceConnection connection, String tag, Executor executor);

    public abstract boolean isEnabled();
    public abstract void write(byte[] buffer, int offset, int length) throws IOException;

    public abstract void reset();
    public abstract void setItems(ArrayList items);
    public abstract Object getValue();
    @Override
    public abstract void onSuccess(Object result);
    public abstract void onError(APIError error);
    public abstract void handleFailure();

    public abstract void bindImage(View view, Object item, int position);

    public abstract void unbindService(ServiceBindingConfig config, ServiceConnection connection);

    public abstract void bindTitle(View view, Object item, int position);

    public abstract View getViewById(int id);
    static {
        sLock = new Object();
        // The second key names the int array that getCenterAt reads from a snapshot.
        VISIBILITY_KEYS = new String[]{"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};
    }

    public BarcodeWriterBase(final int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Instances built this way get mode 10, so they take the default branch of every mode switch.
     */
    public BarcodeWriterBase(final boolean flag) {
        super();
        this.mode = 10;
    }

    /**
     * Writes consecutive runs into target from offset, flipping value after each run, and returns
     * the total cells written. Example: runLengths {2,1,3}, value true, offset 0 sets cells 0-1
     * true, cell 2 false, cells 3-5 true, and returns 6. The caller's offset is not advanced.
     * Target needs offset plus the sum of all runs in cells, or an ArrayIndexOutOfBoundsException
     * is thrown after partial writes.
     */
    public static int fillAlternatingRuns(final boolean[] target, int offset, final int[] runLengths, boolean value) {
        int i = 0;
        int total = 0;
        while (i < runLengths.length) {
            for (int runLength = runLengths[i], j = 0; j < runLength; ++j, ++offset) {
                target[offset] = value;
            }
            total += runLengths[i];
            value = !value;
            ++i;
        }
        return total;
    }


    /**
     * Returns the one shared ServiceSupervisor, building it on the first call from the application
     * context and main looper rather than the given context; contexts passed later are not used.
     */
    public static ServiceSupervisor getSharedClient(final Context context) {
        final Object sLock = BarcodeWriterBase.sLock;
        synchronized (sLock) {
            if (BarcodeWriterBase.sClient == null) {
                BarcodeWriterBase.sClient = new ServiceSupervisor(context.getApplicationContext(), context.getMainLooper());
            }
            return BarcodeWriterBase.sClient;
        }
    }


    /**
     * Returns the single handler thread, creating it on the first call. It is started inside the
     * lock, so no caller can receive an unstarted thread.
     */
    public static HandlerThread getHandlerThread() {
        final Object sLock = BarcodeWriterBase.sLock;
        synchronized (sLock) {
            final HandlerThread sHandlerThread = BarcodeWriterBase.sHandlerThread;
            if (sHandlerThread == null) {
                BarcodeWriterBase.sHandlerThread = new HandlerThread("GoogleApiHandler", 9);
                BarcodeWriterBase.sHandlerThread.start();
                return BarcodeWriterBase.sHandlerThread;
            }
            return sHandlerThread;
        }
    }

    /**
     * Returns element index of the int array stored under the center key. A null snapshot or a
     * missing entry yields -1, and an index past the array's end throws.
     */
    public static int getCenterAt(final TransitionSnapshot transitionValues, final int index) {
        if (transitionValues != null) {
            final int[] array = (int[]) transitionValues.values.get("android:visibilityPropagation:center");
            if (array != null) {
                return array[index];
            }
        }
        return -1;
    }


    /**
     * Ids other than the image and the title group also fall back to bindImage, so only
     * title_group reaches bindTitle.
     */
    @Override
    public void onItemClick(final View view, final Object item, final int position) {
        if (view.getId() == R.id.Image) {
            this.bindImage(view, item, position);
        } else if (view.getId() == R.id.title_group) {
            this.bindTitle(view, item, position);
        } else {
            this.bindImage(view, item, position);
        }
    }

    /**
     * Quiet-zone width added to the content width when hints have no MARGIN entry; subclasses may
     * override it.
     */
    public int getDefaultMargin() {
        return 10;
    }


    @Override
    public BarcodeMatrix encode(final String contents, final BarcodeType format, final int width, final int height, final Map hints) throws WriterException {
        // Empty contents are rejected with IllegalArgumentException before toBits runs.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        final int defaultMargin = this.getDefaultMargin();
        final EncodeOption margin = EncodeOption.MARGIN;
        final EnumMap enumMap = (EnumMap) hints;
        // A MARGIN hint overrides the default by parsing its toString, so a non-numeric value
        // throws NumberFormatException; hints must be an EnumMap for the cast.
        final int sidesMargin = enumMap.containsKey(margin) ? Integer.parseInt(enumMap.get(margin).toString()) : defaultMargin;
        final boolean[] bits = this.toBits(contents);
        final int length = bits.length;
        // Size trace: 40 bits with margin 10 give fullWidth 50, outputWidth max(200, 50) = 200,
        // multiple 200 / 50 = 4 and leftPadding (200 - 160) / 2 = 20, which centres the 160 bar
        // columns. With 100 bits, fullWidth is 110, multiple is 1 and padding is 50.
        final int fullWidth = length + sidesMargin;
        final int outputWidth = Math.max(200, fullWidth);
        final int outputHeight = Math.max(1, 200);
        // Integer division gives the widest whole bar width that fits; it is at least 1 because
        // outputWidth is never below fullWidth.
        final int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - length * multiple) / 2;
        final BarcodeMatrix matrix = new BarcodeMatrix(outputWidth, outputHeight);
        // leftPadding advances one bar width per bit, set or not, so unset bits leave gaps, while
        // set bits paint a column spanning the full height.
        for (int i = 0; i < length; ++i, leftPadding += multiple) {
            if (bits[i]) {
                matrix.setRegion(leftPadding, 0, multiple, outputHeight);
            }
        }
        return matrix;
    }


    /**
     * Modes 13 to 15 wrap SocketTimeoutException and ConnectException in
     * ConnectionTimeoutException and report code -1 with no error JSON or message. Every other
     * mode calls handleFailure without the throwable.
     */
    @Override
    public void onFailure(final Call call, final Throwable t) {
        switch (this.mode) {
            case 13: {
                Throwable error = t;
                if (t instanceof SocketTimeoutException) {
                    error = new ConnectionTimeoutException(t);
                } else if (t instanceof ConnectException) {
                    error = new ConnectionTimeoutException(t);
                }
                this.onFailure(-1, null, null, error);
                return;
            }
            case 14: {
                Throwable error = t;
                if (t instanceof SocketTimeoutException) {
                    error = new ConnectionTimeoutException(t);
                } else if (t instanceof ConnectException) {
                    error = new ConnectionTimeoutException(t);
                }
                this.onFailure(-1, null, null, error);
                return;
            }
            case 15: {
                Throwable error = t;
                if (t instanceof SocketTimeoutException) {
                    error = new ConnectionTimeoutException(t);
                } else if (t instanceof ConnectException) {
                    error = new ConnectionTimeoutException(t);
                }
                this.onFailure(-1, null, null, error);
                return;
            }
            default: {
                this.handleFailure();
                return;
            }
        }
    }


    /**
     * Each mode first checks raw.isSuccessful(). In modes 13 to 15, failures go to the
     * four-argument onFailure with the status code, the error JSON from ErrorJsonParser and the
     * raw message.
     */
    @Override
    public void onResponse(final Call call, final CallResponse response) {
        switch (this.mode) {
            case 13: {
                final RawResponse raw = response.rawResponse;
                if (raw.isSuccessful()) {
                    // Mode 13 unwraps the data field of an ApiResponse envelope, while mode 14
                    // passes the body on unchanged.
                    this.onSuccess(((ApiResponse) response.body).data);
                }
                else {
                    final JSONObject errorJson = ErrorJsonParser.parse(response);
                    this.onFailure(raw.code, errorJson, raw.message, null);
                }
                return;
            }
            case 14: {
                final RawResponse raw = response.rawResponse;
                if (raw.isSuccessful()) {
                    this.onSuccess(response.body);
                }
                else {
                    final JSONObject errorJson = ErrorJsonParser.parse(response);
                    this.onFailure(raw.code, errorJson, raw.message, null);
                }
                return;
            }
            case 15: {
                final RawResponse raw = response.rawResponse;
                final int code = raw.code;
                if (raw.isSuccessful()) {
                    // Mode 15 parses the body into JSON. A null parse on a successful status is
                    // reported as a failure carrying only the status code.
                    final JSONObject parseJsonResponse = JsonAndDrawableHelper.parseJsonResponse((ResponseContent) response.body);
                    if (parseJsonResponse != null) {
                        this.onSuccess(parseJsonResponse);
                    }
                    else {
                        this.onFailure(code, null, null, null);
                    }
                }
                else {
                    this.onFailure(code, ErrorJsonParser.parse(response), raw.message, null);
                }
                return;
            }
            default: {
                // The default mode adds a second check, the envelope's own isSuccess. A successful
                // HTTP status with a failed envelope copies its code, device fields, error and
                // descriptions into a new APIError for onError; a failed status parses errorBody
                // instead.
                if (response.rawResponse.isSuccessful()) {
                    final ApiResponse apiResponse = (ApiResponse) response.body;
                    if (apiResponse.isSuccess()) {
                        this.onSuccess(apiResponse.data);
                    }
                    else {
                        final APIError onError = new APIError();
                        onError.code = apiResponse.code;
                        onError.deviceId = apiResponse.deviceId;
                        onError.deviceName = apiResponse.deviceName;
                        onError.error = apiResponse.error;
                        onError.message = apiResponse.message;
                        onError.error_description = apiResponse.error_description;
                        this.onError(onError);
                    }
                }
                else {
                    this.onError(ApiErrorParser.parse(response.errorBody));
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Mode 20 renders getValue(), so a null value there throws NullPointerException; other
        // modes use Object's default string.
        switch (this.mode) {
            case 20:{
                return this.getValue().toString();
            }
            default:
                return super.toString();
        }
    }
}
