/*
 * Writes, clears and references values at a long offset inside a target object.
 */
package unnamed;

public interface MemoryAccessor {
    /**
     * The offset comes first here, unlike in the other two methods, where the target leads.
     */
    void putObject(long offset, Object target, Object value);

    void clearField(Object target, long offset);

    androidx.datastore.preferences.protobuf.p.c getFieldReference(Object target, long offset);
}
