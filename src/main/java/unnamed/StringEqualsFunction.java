/*
 * Checks two arguments, converted by qgb.d, for equality and wraps the result in p7c.
 */
package unnamed;

public final class StringEqualsFunction extends ugb {
    @Override
    public final x6c b(oab context, x6c... args) {
        as6.b(args.length == 2);
        return new p7c(qgb.d(args[0]).equals(qgb.d(args[1])));
    }
}
