package unnamed;

public final class ObservableHolder {
    /**
     * Holds a fixed reference to the event stream.
     */
    public final EventStream<ResultCallback10> source;

    public ObservableHolder(EventStream<ResultCallback10> source) {
        this.source = source;
    }
}
