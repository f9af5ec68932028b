/*
 * Exception whose constructor hands the fixed type string "androidx.credentials.TYPE_DATA_ERROR"
 * to Named.
 */
package unnamed;

public final class DataErrorException extends Named {
    public DataErrorException() {
        super("androidx.credentials.TYPE_DATA_ERROR");
    }
}
