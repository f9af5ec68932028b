/*
 * Binder proxy that passes its binder and interface descriptor straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy4 extends BinderProxyBase {

  public RemoteServiceProxy4(IBinder iBinder, String descriptor) {
    super(iBinder, descriptor);
  }
}
