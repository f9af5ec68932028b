package unnamed;

/**
 * Looks up a MetricSource for a class, with a separate check for whether one exists.
 */
public interface TypeAdapterRegistry {
    MetricSource getAdapter(Class type);

    boolean hasAdapter(Class cls);
}
