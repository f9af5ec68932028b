/*
 * Client-side binder proxy for a remote measurement service. Each method packs its arguments into
 * a Parcel from obtainData, in the positional order the remote side reads them, and sends it under
 * a fixed transaction code. Calls without a result go through transactVoid and read nothing back.
 * Calls with a result use transactForReply, read a typed list, a string, a byte array or one typed
 * object from the reply, and recycle the reply Parcel before returning.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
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

public final class MeasurementServiceProxy extends BinderProxyBase implements IAppMeasurementService {
    /**
     * The descriptor string identifies the remote interface this proxy talks to and is handed to
     * the base class along with the binder.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // unnamed.IAppMeasurementService
    public final List getUserProperties(String str, String str2, String str3, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = ParcelCodec.classLoader;
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(data, 15);
        // Each element is rebuilt through the zzpk CREATOR; per Parcel.createTypedArrayList, a
        // reply marking the list as null yields null rather than an empty list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzpk.CREATOR);
        // The list is already fully read out, so recycling returns the reply to the pool; it must
        // not be read after this.
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IAppMeasurementService
    public final void runEventQuery(zzr zzrVar, Bundle bundle, ResultCallback13 resultCallback13) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        ParcelCodec.writeTypedObject(data, bundle);
        ParcelCodec.writeInterface(data, resultCallback13);
        transactVoid(data, 31);
    }

    @Override // unnamed.IAppMeasurementService
    public final void resetAnalyticsData(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 25);
    }

    @Override // unnamed.IAppMeasurementService
    public final void logEvent(zzah zzahVar, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzahVar);
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 12);
    }

    @Override // unnamed.IAppMeasurementService
    public final void setDefaultEventParameters(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 4);
    }

    @Override // unnamed.IAppMeasurementService
    public final void fetchAppInstanceId(zzr zzrVar, zzon zzonVar, IMeasurementListener iMeasurementListener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        ParcelCodec.writeTypedObject(data, zzonVar);
        ParcelCodec.writeInterface(data, iMeasurementListener);
        transactVoid(data, 29);
    }

    @Override // unnamed.IAppMeasurementService
    public final void beginAdUnitExposure(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 27);
    }

    @Override // unnamed.IAppMeasurementService
    public final void setUserProperty(zzpk zzpkVar, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzpkVar);
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 2);
    }

    @Override // unnamed.IAppMeasurementService
    public final void logEventParcel(zzbg zzbgVar, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzbgVar);
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 1);
    }

    @Override // unnamed.IAppMeasurementService
    public final void unregisterApp(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 6);
    }

    @Override // unnamed.IAppMeasurementService
    public final List getUserPropertiesByAppIdentity(String str, String str2, boolean flag, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = ParcelCodec.classLoader;
        data.writeInt(flag ? 1 : 0);
        ParcelCodec.writeTypedObject(data, zzrVar);
        Parcel reply = transactForReply(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzpk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IAppMeasurementService
    public final void performBatchUpload(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 26);
    }

    @Override // unnamed.IAppMeasurementService
    public final void storeConditionalUserProperty(zzr zzrVar, zzaf zzafVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        ParcelCodec.writeTypedObject(data, zzafVar);
        transactVoid(data, 30);
    }

    @Override // unnamed.IAppMeasurementService
    public final byte[] logEventAndGetBytes(zzbg zzbgVar, String str) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzbgVar);
        data.writeString(str);
        Parcel reply = transactForReply(data, 9);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override // unnamed.IAppMeasurementService
    public final void recordTimedEvent(long time, String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainData();
        data.writeLong(time);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        transactVoid(data, 10);
    }

    @Override // unnamed.IAppMeasurementService
    public final void deleteAppData(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 18);
    }

    @Override // unnamed.IAppMeasurementService
    public final String getAppInstanceId(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        Parcel reply = transactForReply(data, 11);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // unnamed.IAppMeasurementService
    public final List getConditionalUserProperties(String str, String str2, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelCodec.writeTypedObject(data, zzrVar);
        Parcel reply = transactForReply(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzah.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IAppMeasurementService
    public final zzao getAppInfo(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        Parcel reply = transactForReply(data, 21);
        zzao zzaoVar = (zzao) ParcelCodec.readTypedObject(reply, zzao.CREATOR);
        reply.recycle();
        return zzaoVar;
    }

    @Override // unnamed.IAppMeasurementService
    public final List getConditionalUserPropertiesInScope(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = transactForReply(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzah.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IAppMeasurementService
    public final void setDefaultEventParametersFromBundle(Bundle bundle, zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, bundle);
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 19);
    }

    @Override // unnamed.IAppMeasurementService
    public final void clearNavigationData(zzr zzrVar) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        transactVoid(data, 20);
    }

    @Override // unnamed.IAppMeasurementService
    public final ArrayList getSessionEvents(zzr zzrVar, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, zzrVar);
        data.writeInt(1);
        Parcel reply = transactForReply(data, 7);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzpk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
