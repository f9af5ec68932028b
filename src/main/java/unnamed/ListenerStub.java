/*
 * Binder dispatch for a session-manager listener. Incoming transaction codes are decoded from the
 * Parcel and turned into calls on the SessionListener held by a SessionManagerListenerStub. Each
 * event code reads a remote session object and unwraps it. The event is forwarded only when the
 * unwrapped object is an instance of the stub's session class and a listener is set; otherwise it
 * is acknowledged without notifying anyone. Every handled code writes a no-exception header and
 * returns true, while unknown codes return false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class ListenerStub extends ServiceStub {
    // Code 1 returns the wrapped listener, codes 2-10 forward session events to it, code 11 reports the version.
    @Override
    public final boolean dispatchSecondary(int code, Parcel data, Parcel reply) throws RemoteException {
        // Only code 8 writes flag, setting it from the incoming int; it stays false on every other
        // path.
        boolean flag = false;
        switch (code) {
            case 1: {
                // Every branch casts this to SessionManagerListenerStub, so a concrete subclass of
                // another type fails the cast on any known code.
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                RemoteObjectWrapper wrapper = new RemoteObjectWrapper<>(stub.listener);
                // The no-exception header is written before the interface payload, the order in
                // which a reply is read back.
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrapper);
                return true;
            }
            case 2: {
                // Reads follow the order in which the caller wrote the parcel: the session binder
                // first, then any argument, then the check on remaining data.
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                // Class.isInstance returns false for null, so a binder that unwraps to null, or to
                // a session of another class, is acknowledged silently.
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        // The cast through sessionClass hands the listener the session as its
                        // declared type.
                        listener.onSessionStarting((ManagedSession) sessionClass.cast(session));
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 3: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                // readString can yield null, which is passed to the listener unchanged.
                String text = data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionStarted((ManagedSession) sessionClass.cast(session), text);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 4: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                // The int payload is forwarded as-is; its meaning belongs to the listener.
                int value = data.readInt();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionStartFailed((ManagedSession) sessionClass.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            // Same shape as code 2, with the ending event instead of starting.
            case 5: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionEnding((ManagedSession) sessionClass.cast(session));
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 6: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                int value = data.readInt();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionEnded((ManagedSession) sessionClass.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 7: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                String text = data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionResuming((ManagedSession) sessionClass.cast(session), text);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 8: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                int marker = ParcelUtil.initFlag;
                // The boolean travels as an int, and any non-zero value, for example 2, becomes
                // true.
                if (data.readInt() != 0) {
                    flag = true;
                }
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionResumed((ManagedSession) sessionClass.cast(session), flag);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 9: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                int value = data.readInt();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionResumeFailed((ManagedSession) sessionClass.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 10: {
                RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                int value = data.readInt();
                ParcelUtil.enforceNoDataAvail(data);
                SessionManagerListenerStub stub = (SessionManagerListenerStub) this;
                ManagedSession session = (ManagedSession) RemoteObjectWrapper.unwrap(remote);
                Class sessionClass = stub.sessionClass;
                if (sessionClass.isInstance(session)) {
                    SessionListener listener = stub.listener;
                    if (listener != null) {
                        listener.onSessionSuspended((ManagedSession) sessionClass.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 11: {
                reply.writeNoException();
                // Code 11 reads no input and answers with a fixed integer after the header.
                reply.writeInt(12451000);
                return true;
            }
            default: {
                // Unknown codes return false and write nothing to the reply.
                return false;
            }
        }
    }

    public ListenerStub(String interfaceDescriptor, int validationNonce) {
        // The descriptor and nonce pass unchanged to ServiceStub.
        super(interfaceDescriptor, validationNonce);
    }

}
