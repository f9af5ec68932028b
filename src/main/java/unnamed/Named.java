package unnamed;

/**
 * Base class for objects that carry a name.
 */
public abstract class Named {
    public final String name;

    /**
     * The name is fixed once set; null is stored as given.
     */
    public Named(String name) {
        this.name = name;
    }
}
