/*
 * Casts the incoming object to the protobuf type n and returns whatever its n method returns; any
 * other type throws ClassCastException.
 */
package unnamed;

public final class ProtoBuilderConverter implements ProtoConverter {
    @Override
    public final androidx.datastore.preferences.protobuf.n convert(Object obj) {
        return ((androidx.datastore.preferences.protobuf.n) obj).n();
    }
}
