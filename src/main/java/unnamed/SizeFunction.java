/*
 * Zero-argument expression function returning countSource's current count as a ScriptNumber;
 * passing any arguments fails the precondition.
 */
package unnamed;

public final class SizeFunction implements ExpressionFunction {
    public CountProvider countSource;

    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);

        return new ScriptNumber((double) countSource.getCount());
    }
}
