/*
 * Wraps a GeneratedMessageLite2 in BaseWrapper so it can be used as a gub.
 */
package unnamed;

public final class ExtendedRequestBuilder extends BaseWrapper implements gub {
    public ExtendedRequestBuilder(GeneratedMessageLite2 message) {
        super(message);
    }
}
