package unnamed;

/**
 * Returns true only for String instances, so null gives false.
 */
public final class IsStringPredicate extends sh4 implements g53 {
    public static final IsStringPredicate INSTANCE = new IsStringPredicate(1);

    @Override
    public final Object a(Object value) {
        return Boolean.valueOf(value instanceof String);
    }

    public IsStringPredicate(int arity) {
        super(arity);
    }
}
