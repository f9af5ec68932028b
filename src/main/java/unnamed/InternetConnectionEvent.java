package unnamed;

/**
 * 可提供目前網路狀態
 */
public final class InternetConnectionEvent {

    public final boolean isConnect;

    /**
     * 建立網路狀態
     *
     * @param isConnect 是否有網路
     */
    public InternetConnectionEvent(final boolean isConnect) {
        this.isConnect = isConnect;
    }

    @Override
    public String toString() {
        return "InternetEvent(" +
                "isConnect=" + isConnect +
                ")";
    }
}
