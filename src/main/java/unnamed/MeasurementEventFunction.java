/*
 * Built-in function that logs a measurement event. It takes an event name and an optional
 * parameter list, converts the list to a Bundle, and passes it to the proxy's logEvent together
 * with the event origin's platform and timestamp. Remote failures are only logged as warnings, and
 * every successful call returns Undefined.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class MeasurementEventFunction extends BuiltinFunction2 {

    public final MeasurementProxy measurementProxy;

    public final CallbackAdapter3 callbackAdapter;

    public MeasurementEventFunction(MeasurementProxy measurementProxy, CallbackAdapter3 callbackAdapter) {
        this.measurementProxy = measurementProxy;
        this.callbackAdapter = callbackAdapter;
    }

    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context, TreeNode... arguments) {
        int arguments_len = arguments.length;
        boolean z = true;

        // Accepts one or two arguments; the first must be a HashResult, whose value becomes the
        // event name.
        Preconditions.checkArgument(arguments_len == 1 || arguments_len == 2);
        Preconditions.checkArgument(arguments[0] instanceof HashResult);
        TreeNode paramsArgument = arguments_len > 1 ? arguments[1] : Undefined.INSTANCE;
        Undefined undefined = Undefined.INSTANCE;
        // A second argument, if given, must be Undefined or a NativeListWrapper; anything else
        // fails the check below.
        if (paramsArgument != undefined && !(paramsArgument instanceof NativeListWrapper)) {
            z = false;
        }
        Preconditions.checkArgument(z);
        // The adapter's target is cast to MeasurementClient to reach the event origin supplying
        // the platform and timestamp.
        MeasurementClient callbackExtra = (MeasurementClient) this.callbackAdapter.target;
        EventOrigin measurementCallbackExtra = callbackExtra.eventOrigin;
        String string = ((HashResult) arguments[0]).value;
        // With no parameter list the proxy receives a null bundle.
        Bundle params = paramsArgument != undefined ? BundleConverter.toBundle(((NativeListWrapper) paramsArgument).items) : null;

        try {
            MeasurementProxy proxy = this.measurementProxy;
            String ad_platform = measurementCallbackExtra.platform;
            long timestamp = measurementCallbackExtra.timestamp.getTime();
            String eventName = string;

            proxy.logEvent(timestamp, ad_platform, eventName, params);
        } catch (RemoteException e) {
            // String.valueOf turns a null exception message into "null", so the concatenation
            // cannot fail.
            AdLog.warn("Error calling measurement proxy:".concat(String.valueOf(e.getMessage())));
        }

        return undefined;
    }
}
