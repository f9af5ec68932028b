package unnamed;

public interface AdapterFactory {
    /**
     * Reports whether getAdapter can serve adapterClass.
     */
    boolean supportsClass(Class adapterClass);

    AdapterBinding getAdapter(Class adapterClass);
}
