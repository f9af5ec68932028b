/*
 * Deferred call that sets one user property on the measurement service held by the fva dispatcher
 * when it runs. It passes the name, the origin, the value wrapped in ay5, the setByOwner flag and
 * the base class's v field.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class SetUserPropertyTask
extends dta {
    public final String name;
    public final fva measurement;
    public final String origin;
    public final boolean setByOwner;
    public final Object value;

    public SetUserPropertyTask(fva analyticsEventDispatcher, String string, String string2, Object object, boolean bl) {
        super(analyticsEventDispatcher, true);
        this.name = string;
        this.origin = string2;
        this.value = object;
        this.setByOwner = bl;
        // This null check runs only after super has already received the dispatcher.
        Objects.requireNonNull(analyticsEventDispatcher);
        this.measurement = analyticsEventDispatcher;
    }

    @Override
    public final void a() throws RemoteException {
        zka measurementService = this.measurement.f;
        as6.h(measurementService);
        measurementService.setUserProperty(this.name, this.origin, new ay5<>(this.value), this.setByOwner, this.v);
    }
}
