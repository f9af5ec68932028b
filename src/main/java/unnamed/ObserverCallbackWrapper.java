/*
 * Adapts a Callback to a LiveDataObserver by invoking it with each changed value. Equality and
 * hash follow the wrapped callback, so any observer that also holds the same callback compares
 * equal to this one.
 */
package unnamed;

public final class ObserverCallbackWrapper implements LiveDataObserver, CallbackHolder {
    
    public final Callback callback;

    
    public ObserverCallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Callback getCallback() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {

        if ((obj instanceof LiveDataObserver) && (obj instanceof CallbackHolder)) {
            return this.callback.equals(((CallbackHolder) obj).getCallback());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
