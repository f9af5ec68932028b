/*
 * Client for the measurement service that gives its ServiceClient base the service descriptor, the
 * start action and a minimum APK version. It also turns a raw binder into a service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClient {

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }
    
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        } else {
            // queryLocalInterface returns the local object when the binder belongs to this process
            // and matches the descriptor. Otherwise, or when that object is not an
            // IAppMeasurementService, the binder is wrapped in a MeasurementServiceProxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            return iface instanceof IAppMeasurementService 
                    ? (IAppMeasurementService) iface 
                    : new MeasurementServiceProxy(binder);
        }
    }
    
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
    
    /**
     * All arguments pass straight to the base class.
     */
    public MeasurementServiceClient(int clientId, ServiceClient.ConnectionCallbacks callbacks, ServiceClient.ConnectionFailedListener listener, Context context, Looper looper) {
        super(clientId, callbacks, listener, context, looper);
    }
}
