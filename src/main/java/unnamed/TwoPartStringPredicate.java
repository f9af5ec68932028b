package unnamed;

/**
 * True only when splitting on commas gives exactly two parts, e.g. "a,b".
 */
public final class TwoPartStringPredicate implements Callback {
    @Override
    public final Object test(Object obj) {
        String str = (String) obj;
        return str.split(",").length == 2;
    }
}
