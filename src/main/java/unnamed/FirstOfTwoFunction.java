/*
 * Built-in function that requires exactly two operands and returns the first one unchanged,
 * ignoring the second.
 */
package unnamed;

public final class FirstOfTwoFunction extends BuiltinFunction2 {

  @Override
  public final TreeNode evaluate(Context2 context, TreeNode... operands) {
    ArgumentChecks.checkArgument(operands.length == 2);
    return operands[0];
  }

}
