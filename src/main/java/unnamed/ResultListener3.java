package unnamed;

/**
 * Callback interface receiving each paged result, plus onReset, which carries no data.
 */
public interface ResultListener3<T> {
    void onResult(PagedResult<T> result);

    void onReset();
}
