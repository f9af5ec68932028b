/*
 * Dispatches binder transactions 1 to 5 for a cast session. Each case reads its arguments, calls
 * ensureConsumed on the parcel, and then acts on the session of this object, which must be a
 * CastSessionBinder. Cases 1 to 3 submit a JoinCall, LaunchCall or StopCall through the session's
 * client only while that client is connected. Case 4 applies a volume, and case 5 replies with a
 * fixed int. Any other id returns false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import retrofit2.Call;

public abstract class CastDeviceStub extends ServiceStub {

  public CastDeviceStub(String descriptor, int id) {
    super(descriptor, id);
  }

  @Override
  public final boolean dispatchSecondary(int transactionId, Parcel data, Parcel reply)
      throws RemoteException {
    switch (transactionId) {
      case 1:
      {
        String reqId = data.readString();
        String applicationId = data.readString();
        ParcelReader.ensureConsumed(data);
        // Casting this means only CastSessionBinder subclasses can take these cases; any other
        // subclass throws ClassCastException here.
        CastSessionBinder castRequestStub = (CastSessionBinder) this;
        CastSession session = castRequestStub.session;
        CastApiClient remoteClient = session.client;
        // When the client is null or disconnected, nothing is submitted, yet the reply below still
        // reports no exception.
        if (remoteClient!= null && remoteClient.isConnected()) {
          CastApiClient client = session.client;
          Call.Builder taskBuilder = Call.builder();
          taskBuilder.call = new JoinCall(client, reqId, applicationId);
          taskBuilder.methodKey = 8407;
          // The join result is routed to a CurationCallbackAdapter bound to this binder.
          client.submit(1, taskBuilder.build()).addListener(new CurationCallbackAdapter(castRequestStub));
        }
        reply.writeNoException();
        return true;
      }

      case 2:
      {
        String joinName = data.readString();
        LaunchOptions options = (LaunchOptions) ParcelReader.readTyped(data, LaunchOptions.CREATOR);
        ParcelReader.ensureConsumed(data);
        CastSessionBinder castOnJoinStub = (CastSessionBinder) this;
        CastSession session = castOnJoinStub.session;
        CastApiClient remoteClient = session.client;
        if (remoteClient != null && remoteClient.isConnected()) {
          CastApiClient client = session.client;
          Call.Builder taskBuilder = Call.builder();
          taskBuilder.call = new LaunchCall(client, joinName, options);
          taskBuilder.methodKey = 8406;
          // The launch result reaches LaunchResultListener, whereas the stop call in case 3
          // attaches no listener.
          client.submit(1, taskBuilder.build())
                  .addListener(new LaunchResultListener(castOnJoinStub));
        }
        reply.writeNoException();
        return true;
      }

      case 3:
      {
        String reqId = data.readString();
        ParcelReader.ensureConsumed(data);
        CastSession session = ((CastSessionBinder) this).session;
        CastApiClient remoteClient = session.client;
        if (remoteClient != null && remoteClient.isConnected()) {
          CastApiClient client = session.client;
          Call.Builder taskBuilder = Call.builder();
          taskBuilder.call = new StopCall(client, reqId);
          taskBuilder.methodKey = 8409;
          // No listener is attached, so the outcome of the stop call is not reported back through
          // this object.
          client.submit(1, taskBuilder.build());
        }
        reply.writeNoException();
        return true;
      }

      case 4:
      {
        int volume = data.readInt();
        ParcelReader.ensureConsumed(data);
        // Volume is applied without any client check in this method; only the int is read from the
        // parcel.
        CastSession.applyVolume(((CastSessionBinder) this).session, volume);
        reply.writeNoException();
        return true;
      }

      case 5:
      {
        reply.writeNoException();
        // The fixed value is written after the no-exception marker, matching the order in which
        // the caller reads the reply.
        reply.writeInt(12451000);
        return true;
      }

      default:
        // False tells the caller this transaction id was not handled here.
        return false;
    }
  }
}
