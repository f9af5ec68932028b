/*
 * Abstract flow stage that produces values of type R from a stored upstream source.
 */
package unnamed;

public abstract class SourceTransform<T, R> extends BaseFlow<R> {
    public final PublisherSource source;

    public SourceTransform(PublisherSource publisherSource) {
        this.source = publisherSource;
    }
}
