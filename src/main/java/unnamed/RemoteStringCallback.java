/*
 * Remote call step that sends the channel name to the connected service. It requires the client's
 * connection state not to be 1, skips the transaction when there is no listener, and completes the
 * task with null in every non-failing case.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringCallback implements RemoteCallback {
   public final ConnectionClient client;
   public final GmsApi.GmsListener listener;
   public final String channelName;

   public RemoteStringCallback(GmsApi.GmsListener listener, String channelName, ConnectionClient client) {
      this.client = client;
      this.listener = listener;
      this.channelName = channelName;
   }

   @Override
   public final void accept(Object remoteClient, Object completion) throws RemoteException {
      ServiceClient serviceClient = (ConnectedServiceClient) remoteClient;
      TaskSource taskSource = (TaskSource) completion;
      boolean active;
      // State 1 is the only value that fails the check, which makes checkState throw with "Not
      // active connection".
      if(this.client.connectionState == 1) {
         active = false;
      } else {
         active = true;
      }

      Checks.checkState("Not active connection", active);
      // With no listener, nothing is sent, but the task still completes.
      if (this.listener != null) {
         RemoteService remoteService = (RemoteServiceProxy) serviceClient.getService();
         Parcel parcel = remoteService.obtainParcel();
         parcel.writeString(this.channelName);
         // The parcel holds only the channel name and goes out with transaction code 12.
         remoteService.transact(parcel, 12);
      }

      taskSource.setResult(null);
   }
}
