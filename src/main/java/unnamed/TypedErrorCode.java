/*
 * Error type built from a media type string and an integer code, both passed unchanged to
 * BaseError.
 */
package unnamed;

public class TypedErrorCode extends BaseError {
    public TypedErrorCode(String mediaType, int code) {
        super(mediaType, code);
    }
}
