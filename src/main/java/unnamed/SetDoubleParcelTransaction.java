/*
 * Sends one request to a remote service. It writes the threshold, then the settings' value, then
 * the enabled flag as 1 or 0. It then calls transactOneWay with code 7 and completes the sink with
 * a null result.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class SetDoubleParcelTransaction implements RemoteBiConsumer {
    public final RemoteSettings config;
    public final double threshold;

    public SetDoubleParcelTransaction(RemoteSettings config, double threshold) {
        this.config = config;
        this.threshold = threshold;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        RemoteClient remoteClient = (RemoteClient) client;
        ResultSink resultSink = (ResultSink) completion;
        RemoteSettings settings = this.config;
        RemoteService service = (RemoteService) remoteClient.getService();
        double value = settings.value;
        boolean enabled = settings.enabled;
        double threshold = this.threshold;
        Parcel $$Parcel = service.createRequestParcel();
        // The write order is the wire layout the receiver reads in sequence; reordering these
        // writes changes which field the service sees.
        $$Parcel.writeDouble(threshold);
        $$Parcel.writeDouble(value);
        int marker = ParcelHelper.marker;
        $$Parcel.writeInt(enabled ? 1 : 0);
        service.transactOneWay($$Parcel, 7);
        resultSink.setResult(null);
    }
}
