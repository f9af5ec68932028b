/*
 * Reports the byte size of a response that has either raw bytes or a delegate behind it. equals,
 * hashCode and toString throw instead of answering.
 */
package unnamed;

public final class ResponseBodyHolder {
    public volatile cub delegate;
    public volatile imb bytesSource;

    /**
     * The raw bytes are preferred: their array length is used first, then delegate.a(), and 0 when
     * neither field is set.
     */
    public final int size() {
        if (this.bytesSource != null) {
            // bytesSource must be an emb, since its x array is read directly.
            return ((emb) this.bytesSource).x.length;
        }
        if (this.delegate != null) {
            return this.delegate.a();
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // throw null raises NullPointerException, as hashCode and toString below do as well.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
