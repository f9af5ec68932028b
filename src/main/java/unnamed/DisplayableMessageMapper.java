/*
 * Keeps only triggered messages of displayable types, emitting a single-item result for those and
 * an empty result otherwise.
 */
package unnamed;

public final class DisplayableMessageMapper implements MapFunction {

    /**
     * Appends the number, then the char, and returns the whole buffer; a builder holding "a" with
     * 12 and 'x' gives "a12x".
     */
    public static String appendAndBuild(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    @Override
    public Object apply(Object obj) {
        TriggeredMessage message = (TriggeredMessage) obj;
        // The message type's ordinal is mapped through m34$a.a; results 1 to 4 pass, and every
        // other value is filtered out.
        switch (m34$a.a[MessageTypes.ordinalOf(message.getContent().getMessageType())]) {
            case 1:
            case 2:
            case 3:
            case 4:
                return MaybeFactory.just(message);
            default:
                HeadlessModeProvider.logd("Filtering non-displayable message");
                return EmptyCallable.INSTANCE;
        }
    }
}
