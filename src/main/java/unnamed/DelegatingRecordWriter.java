package unnamed;

public final class DelegatingRecordWriter extends BaseWrapper implements MessageReader {
    public DelegatingRecordWriter() {
        super(null);
        throw null;
    }

    /**
     * setLabel writes the name field and setTag the title field. Each setter calls ensureMutable
     * before writing.
     */
    public final void setLabel(String str) {
        ensureMutable();
        ((ItemInfo) message).setName(str);
    }

    public final void setTag(String str) {
        ensureMutable();
        ((ItemInfo) message).setTitle(str);
    }

    public final void setTimestamp(long j) {
        ensureMutable();
        ((ItemInfo) message).setTimestamp(j);
    }

    public DelegatingRecordWriter(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }
}
