/*
 * Expression function that accepts no arguments and returns a HashResult holding a fixed string.
 */
package unnamed;

public final class VersionFunction implements ExpressionFunction {
  @Override
  public TreeNode evaluate(Context2 context, TreeNode... arguments) {
    // A null argument array, or one with any elements, fails checkArgument.
    Helpers.checkArgument(arguments != null);
    Helpers.checkArgument(arguments.length == 0);

    return new HashResult("5.06");
  }
}
