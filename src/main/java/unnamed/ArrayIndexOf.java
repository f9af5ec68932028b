/*
 * Searches a script list backwards for an element strictly equal to a target and returns that
 * index as a script number, or -1 when none matches.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayIndexOf
  extends BuiltinFunction2
{
  @Override
  public final TreeNode apply(Context2 paramContext, TreeNode... paramVarArgs)
  {
    int k = paramVarArgs.length;
    // One to three arguments are allowed and the first must be a list; a missing search value is
    // treated as undefined.
    ArgumentChecks.checkArgument((k > 0) && (k <= 3));
    ArgumentChecks.checkArgument(paramVarArgs[0] instanceof ListValue);
    ListValue localListValue = (ListValue)paramVarArgs[0];
    TreeNode localTreeNode = k < 2 ? Undefined.UNDEFINED : paramVarArgs[1];
    ArrayList localArrayList = localListValue.items;
    int size = localArrayList.size();
    int i = size - 1;
    if (k == 3)
    {
      // With 5 items, start -2 begins at index 3 and start 10 is clamped to 4; start -7 gives -2,
      // so the loop returns -1 at once.
      int j = (int)ValueConverter2.toNumber(paramVarArgs[2]);
      // a negative start index counts back from the end
      if (j < 0) {
        i = size - Math.abs(j);
      } else {
        i = Math.min(j, i);
      }
    }
    while (true)
    {
      if (i < 0)
      {
        i = -1;
        break;
      }
      // Indices for which hasElement is false are skipped, so holes in the list never match.
      if ((localListValue.hasElement(i)) && (ValueConverter2.strictEquals(localTreeNode, (TreeNode)localArrayList.get(i)))) {
        break;
      }
      i--;
    }
    double d = i;
    Object localObject = ScriptNumber.DEFAULT;
    Double localDouble = d;
    return new ScriptNumber(localDouble);
  }
}
