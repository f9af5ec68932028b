/*
 * Binder stub that answers four transaction codes from a StorageProvider: it resolves a session by
 * name into a binder, reports availability, reports the provider's identifier, and writes a fixed
 * integer.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProviderStub extends ServiceStub {

    public final StorageProvider provider;

    public SessionProviderStub(StorageProvider provider1) {
        super("com.google.android.gms.cast.framework.ISessionProvider", 1);
        this.provider = provider1;
    }

    @Override
    public final boolean dispatchSecondary(int method, Parcel request, Parcel reply) throws RemoteException {

        StorageProvider provider = this.provider;
            RemoteValue resultBinder =  null;
        // Codes other than 1 to 4 return false, marking the transaction as not handled.
        if(!(method == 1)) {
            if(!(method == 2)){
                if(!(method == 3)){
                    if(!(method == 4)){
                        return false;
                    }

                    reply.writeNoException();
                    reply.writeInt(12451000);
                    return true;
                }

                String identifier = provider.identifier;
                reply.writeNoException();
                reply.writeString(identifier);
                return true;
            }

            // Availability is sent as 1 or 0 because the parcel carries an int.
            int available = provider.isAvailable() ? 1 : 0;
            reply.writeNoException();
            int unusedFlag = ParcelHelper.FLAG;
            reply.writeInt(available);
            return true;
        }

        // Code 1 reads the requested name, resolves it, and unwraps the resolved handler into a
        // binder.
        String requestedName = request.readString();
        ParcelHelper.enforceInterface(request);
        final IClientHandler connectionListener = provider.resolve(requestedName).result;
        if (connectionListener != null) {
            try {
                resultBinder = connectionListener.getWrappedObject();
            } catch (RemoteException recipient) {
                LogHolder.logger.error(recipient, "Unable to call %s on %s.", "getWrappedObject", IClientHandler.class.getSimpleName());
            }
        }
        reply.writeNoException();
        // resultBinder is still null here when no handler was resolved or unwrapping failed.
        ParcelHelper.writeBinder(reply, resultBinder);
        return true;
    }
}
