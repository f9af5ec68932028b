package unnamed;

/**
 * Both constructors pass 0 to the superclass and behave identically.
 */
public abstract class FixedCapacityMap<K, V> extends com.google.common.collect.g<K, V> {

    public FixedCapacityMap() {
        super(0);
    }

    // The capacity argument is ignored.
    public FixedCapacityMap(int capacity) {
        super(0);
    }
}
