/*
 * Binder interface, since it extends IInterface, through which app measurement requests cross to
 * another process, so any method can throw RemoteException when the call fails. Most calls pass a
 * zzr describing the calling app. A few instead identify the app by a plain app id string.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.List;

public interface IAppMeasurementService extends IInterface {
    void logEventParcel(zzbg event, zzr app) throws RemoteException;

    void setDefaultEventParameters(zzr app) throws RemoteException;

    void setUserProperty(zzpk property, zzr app) throws RemoteException;

    String getAppInstanceId(zzr app) throws RemoteException;

    void storeConditionalUserProperty(zzr app, zzaf property) throws RemoteException;

    ArrayList getSessionEvents(zzr app, boolean includeAll) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, zzr app) throws RemoteException;

    /**
     * Unlike the zzr-based query above, the scope here is given by a plain appId string.
     */
    List getConditionalUserPropertiesInScope(String appId, String origin, String name) throws RemoteException;

    void recordTimedEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    void setDefaultEventParametersFromBundle(Bundle bundle, zzr app) throws RemoteException;

    void beginAdUnitExposure(zzr app) throws RemoteException;

    zzao getAppInfo(zzr app) throws RemoteException;

    /**
     * The result comes back as a raw byte array, not a parsed object.
     */
    byte[] logEventAndGetBytes(zzbg event, String appId) throws RemoteException;

    List getUserProperties(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    void deleteAppData(zzr app) throws RemoteException;

    void logEvent(zzah event, zzr app) throws RemoteException;

    void unregisterApp(zzr app) throws RemoteException;

    List getUserPropertiesByAppIdentity(String appId, String name, boolean includeInternal, zzr app) throws RemoteException;

    void performBatchUpload(zzr app) throws RemoteException;

    /**
     * Results arrive through the q0b callback rather than a return value.
     */
    void runEventQuery(zzr app, Bundle bundle, q0b callback) throws RemoteException;

    /**
     * The answer is delivered to the g1b listener, not returned.
     */
    void fetchAppInstanceId(zzr app, zzon request, g1b listener) throws RemoteException;

    void clearNavigationData(zzr app) throws RemoteException;

    void resetAnalyticsData(zzr app) throws RemoteException;
}
