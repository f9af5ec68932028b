package unnamed;

/**
 * Callback that receives an EncodingContext.
 */
public interface ResultCallback2 {
    /**
     * Called with the current encoding context.
     */
    void onResult(EncodingContext context);
}
