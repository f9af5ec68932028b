/*
 * Holds shared suppliers whose zza result depends on kind. It also has a helper that names a
 * parcelable by its runtime class.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public final class ParcelableTypeHelper implements pca {
    /**
     * defaultSupplier (0) and fallbackSupplier (3) both take the default branch of zza.
     */
    public static final ParcelableTypeHelper defaultSupplier = new ParcelableTypeHelper(0);
    public static final ParcelableTypeHelper flagSupplier = new ParcelableTypeHelper(2);
    public static final ParcelableTypeHelper fallbackSupplier = new ParcelableTypeHelper(3);
    public final int kind;

    public ParcelableTypeHelper(int i) {
        this.kind = i;
    }

    public static p13 getTypeName(AbstractSafeParcelable safeParcelable) {
        // Uses the runtime class's simple name, so a subclass is reported under its own name.
        return new p13(safeParcelable.getClass().getSimpleName());
    }

    @Override
    public Object zza() {
        // Only kind 2 calls A(); every other kind reads through r2c.
        switch (this.kind) {
            case 2: {
                List list = oya.a;
                return yzb.w.get().A();
            }
            default: {
                List list = oya.a;
                return ((v2c) r2c.w.v.v).a();
            }
        }
    }
}
