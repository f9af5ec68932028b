package unnamed;

/**
 * Passes a GeneratedMessageLite2 to the BaseWrapper constructor and declares no other members.
 */
public final class PlaybackRenderer extends BaseWrapper implements MessageAccessor {
    public PlaybackRenderer(GeneratedMessageLite2 message) {
        super(message);
    }
}
