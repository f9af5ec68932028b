/*
 * Uses its single value field in three ways, depending on construction. The no-argument
 * constructor creates a StateMap, and the synchronized clear, remove and put methods then guard it
 * under the instance lock. Otherwise value is assigned from outside: accept() writes a callback
 * and a String[] into a Parcel and sends it to a service, while build() wires an InflaterComponent
 * from an AppComponents2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class SessionCache implements pd7 {
    // Holds a StateMap, an AppComponents2 or a String[] depending on how the instance is used.
    public Object value;

    public SessionCache() {
        this.value = new StateMap(16, 0.75f, false);
    }

    /**
     * Leaves value null; build() then throws IllegalStateException, and the map methods would fail
     * until value is assigned.
     */
    public SessionCache(int i) {
    }

    /**
     * Synchronized on the instance, the same lock remove and put use, so map updates do not
     * interleave.
     */
    public synchronized void clear() {
        ((StateMap) this.value).clear();
    }

    @Override
    public void accept(Object client, Object taskSource) throws RemoteException {
        nwb gmsClient = (nwb) client;
        zob callback = new zob((zp8) taskSource);
        x0a service = (x0a) gmsClient.x();
        String[] values = (String[]) this.value;
        Parcel parcel = service.t();
        // The callback is written before the string array; the receiver reads the Parcel in that
        // order, so the writes must not be swapped.
        ega.d(parcel, callback);
        parcel.writeStringArray(values);
        service.z2(parcel, 7);
    }

    public InflaterComponent build() {
        AppComponents2 appComponents2 = (AppComponents2) this.value;
        if (appComponents2 != null) {
            InflaterComponent component = new InflaterComponent();
            // Host, inflater and dependency providers are set first because each binder below is
            // built from all three of them.
            component.hostProvider = d72.a(new InflaterHostProvider(appComponents2));
            component.layoutInflaterProvider = d72.a(new LayoutInflaterProvider(appComponents2));
            component.dependenciesProvider = new HostDependenciesProvider(appComponents2);
            component.headerViewBinder = d72.a(new HeaderViewBinder(component.hostProvider, component.layoutInflaterProvider, component.dependenciesProvider));
            component.listViewBinder = d72.a(new ListViewBinder(component.hostProvider, component.layoutInflaterProvider, component.dependenciesProvider));
            component.bannerViewBinder = d72.a(new BannerViewBinder(component.hostProvider, component.layoutInflaterProvider, component.dependenciesProvider));
            component.cardViewBinder = d72.a(new CardViewBinder(component.hostProvider, component.layoutInflaterProvider, component.dependenciesProvider));
            return component;
        }
        throw new IllegalStateException(AppComponents2.class.getCanonicalName() + " must be set");
    }

    public synchronized void remove(StateOwner.Key key) {
        ((StateMap) this.value).remove(key);
    }

    public synchronized void put(Object obj, Parcelable parcelable) {
        // An existing key is removed before the put, so a repeated key goes through a fresh
        // insertion rather than a value replacement.
        if (((StateMap) this.value).containsKey(obj)) {
            ((StateMap) this.value).remove(obj);
        }
        ((StateMap) this.value).put(obj, parcelable);
    }
}
