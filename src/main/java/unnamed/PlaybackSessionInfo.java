/*
 * Protobuf-lite message for a playback session, made of scalar fields, optional submessages whose
 * presence is tracked in bitField0, and repeated lists that all start as one shared empty list.
 * Submessage getters fall back to the type's default instance when a field is unset, so they do
 * not return null. Each has method tests a single bit. New instances and builders come through
 * dispatch, which the lite runtime calls by operation index.
 */
package unnamed;

import java.util.List;

public final class PlaybackSessionInfo extends GeneratedMessageLite2 implements LiteMessageView {
    private static final PlaybackSessionInfo DEFAULT_INSTANCE = new PlaybackSessionInfo();
    private int bitField0;
    private long lastModifiedMillis;
    private DetailsMessage details;
    private ConfigMessage header;
    private LazyProtoMessage info;
    private ProtoBufferMessage settings;
    private int bitField1;
    private boolean enabled;
    private ProtoDataMessage config;
    private String title = "";
    private ProtoList tags = EmptyProtoList.INSTANCE;
    /**
     * items, extras, entries and links start as the very same empty list object as tags, so a list
     * must be replaced before it can be written.
     */
    private ProtoList items = tags;
    private ProtoList extras = tags;
    private String subtitle = "";
    private ProtoList entries = tags;
    private ProtoList links = tags;
    private String label = "";
    private String description = "";

    static {
        // Registered when the class loads so the runtime can find the default instance by class.
        GeneratedMessageLite2.registerDefaultInstance(PlaybackSessionInfo.class, DEFAULT_INSTANCE);
    }

    public static PlaybackSessionInfoBuilder newBuilder() {
        return (PlaybackSessionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlaybackSessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final List getLinks() {
        return this.links;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasSettings() {
        // Presence bit 128 marks settings as set; getSettings itself checks only for null.
        return (this.bitField0 & 128) != 0;
    }

    public final ProtoBufferMessage getSettings() {
        ProtoBufferMessage protoBufferMessage = this.settings;
        if (protoBufferMessage == null) {
            protoBufferMessage = ProtoBufferMessage.getDefaultInstance();
        }
        return protoBufferMessage;
    }

    public final boolean hasDetails() {
        return (this.bitField0 & 512) != 0;
    }

    public final DetailsMessage getDetails() {
        DetailsMessage detailsMessage = this.details;
        if (detailsMessage == null) {
            detailsMessage = DetailsMessage.getDefaultInstance();
        }
        return detailsMessage;
    }

    public final void setItem(int i, ContentWrapper contentWrapper) {
        // An immutable list, such as the shared empty one, is first replaced by a copy with twice
        // its size as capacity before the write. For example, 3 elements give a capacity of 6.
        if (!this.items.isMutable()) {
            int size = this.items.size();
            this.items = this.items.withCapacity(size + size);
        }
        this.items.set(i, contentWrapper);
    }

    public final void clearExtras() {
        // Clearing assigns the shared empty list instead of emptying the current one, so a list
        // handed out earlier by getExtras is not changed.
        this.extras = EmptyProtoList.INSTANCE;
    }

    public final void clearEntries() {
        this.entries = EmptyProtoList.INSTANCE;
    }

    // Answers the generated-message operations selected by index.
    @Override // unnamed.GeneratedMessageLite2
    public final Object dispatch(int i) {
        // Shifts the index to zero-based: 1 gives the byte 1, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default instance. An index of 2, or any other value, throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", TagEntry.class, "", ContentWrapper.class, "", ConfigProto.class, "", "", "", LinkEntry.class, "", SettingsMessage.class, "", "", "", "", "", "", ""});
            case 3:
                return new PlaybackSessionInfo();
            case 4:
                return new PlaybackSessionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean hasHeader() {
        // Header presence is bit value 1 and title presence bit value 2, independent of whether
        // title still holds its empty default.
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.lastModifiedMillis;
    }

    public final boolean hasTitle() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ProtoList getTags() {
        return this.tags;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ContentWrapper getItem(int i) {
        return (ContentWrapper) this.items.get(i);
    }

    public final ProtoList getExtras() {
        return this.extras;
    }

    public final ProtoList getEntries() {
        return this.entries;
    }
}
