package unnamed;

import androidx.lifecycle.LiveData;

import java.io.Serializable;

public class SafeLiveData<T>
extends LiveData<T> {
    public SafeLiveData() {
    }

    public SafeLiveData(Serializable serializable) {
        super((T) serializable);
    }

    // Stores the pending value and schedules delivery on the main thread unless one is already pending.
    public final void l(T object) {
        boolean bl;
        synchronized (a) {
            // bl is true only when f still equals LiveData.k. A burst of calls therefore posts j
            // once, and the last value stored wins.
            bl = this.f == LiveData.k;
            this.f = object;
        }
        if (bl) {
            wk.z().A(j);
        }
    }
}
