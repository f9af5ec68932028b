package unnamed;

/**
 * Produces a result from a storage read job. The return type is untyped Object.
 */
public interface ResultHandler<T> extends CallbackBase {
    Object handle(StorageReadDataJob storageReadDataJob);
}
