/*
 * Binder interface returning a list and an int array, either call able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface RemoteListProvider extends IInterface {
    ArrayList getList() throws RemoteException;

    int[] getIntArray() throws RemoteException;
}
