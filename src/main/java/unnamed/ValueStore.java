/*
 * A store of ResultType values keyed by String, with read, write and presence checks.
 */
package unnamed;

public interface ValueStore {

    ResultType getEntry(String key);

    void putEntry(String key, ResultType value);

    boolean hasEntry(String key);
}
