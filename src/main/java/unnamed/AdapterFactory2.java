/*
 * Contract to test whether a class is supported and then fetch its adapter binding.
 */
package unnamed;

public interface AdapterFactory2 {
    boolean supportsClass(Class adapterClass);

    AdapterBinding getAdapter(Class adapterClass);
}
