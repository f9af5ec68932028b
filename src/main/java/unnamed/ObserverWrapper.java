/*
 * Adapts a Callback into a LiveDataObserver that hands each changed value to it; equality and hash
 * code follow the wrapped callback.
 */
package unnamed;

public final class ObserverWrapper implements LiveDataObserver, CallbackHolder {
  public final Callback listener;

  public ObserverWrapper(Callback callback) {
    listener = callback;
  }

  @Override
  public final Callback getWrappedListener() {
    return listener;
  }

  @Override
  public final void onChanged(Object obj) {
    listener.invoke(obj);
  }

  @Override
  public final boolean equals(Object obj) {
    // Equal only to an observer that also exposes a wrapped callback equal to this one's; anything
    // else, null included, is unequal.
    if (obj instanceof LiveDataObserver) {
      return ((obj instanceof CallbackHolder) && listener.equals(((CallbackHolder) obj).getWrappedListener()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return listener.hashCode();
  }
}
