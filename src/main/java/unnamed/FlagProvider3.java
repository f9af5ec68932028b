/*
 * Binder interface that reads typed flags by name, with a caller default and an int flags
 * argument, plus init with InitParams; every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagProvider3 extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int flags) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int flags) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int flags) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int flags) throws RemoteException;

    void init(InitParams config) throws RemoteException;
}
