/*
 * Script built-in indexOf for list values. It scans from an optional start index and reports the
 * position of the first strictly equal element as a ScriptNumber.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayIndexOfFunction extends BuiltinFunction {

  // Returns the index of the first element strictly equal to the search element, or -1.
  @Override
  public TreeNode call(ScriptContext context, TreeNode... args) {
    // Takes one to three arguments, and the first must be a list. With no second argument, the
    // search looks for UNDEFINED.
    Preconditions.checkArgument(args.length > 0 && args.length <= 3);
    Preconditions.checkArgument(args[0] instanceof ListValue);
    ListValue list = (ListValue) args[0];
    TreeNode searchElement = args.length < 2 ? Undefined.UNDEFINED : args[1];
    TreeNode fromIndexArg = args.length < 3 ? Undefined.UNDEFINED : args[2];
    double result = -1;

    ArrayList<TreeNode> elements = list.elements;
    int length = elements.size();
    int fromIndex = 0;

    if (fromIndexArg != Undefined.UNDEFINED) {
      // The int cast drops any fraction toward zero, so a start of 1.9 becomes 1.
      fromIndex = (int) ValueConverter.toNumber(fromIndexArg);
      if (fromIndex < 0) {
        // A negative start counts back from the end. With length 5, a start of -2 gives 3, and -7
        // gives -2, which is clamped to 0.
        fromIndex = length - Math.abs(fromIndex);
        if (fromIndex < 0) {
          fromIndex = 0;
        }
      }
    }

    for (int i = fromIndex; i < length; i++) {
      // Positions where hasElementAt is false are skipped rather than compared.
      if (list.hasElementAt(i) && ValueConverter.strictEquals(searchElement, elements.get(i))) {
        result = i;
        break;
      }
    }

    return new ScriptNumber(result);
  }

}
