/*
 * Built-in test, taking exactly two arguments, of whether a value has a named property; the answer
 * is a BooleanValue. The property argument is converted to text. List values and HashResult values
 * accept "length" and any in-range index written as a canonical integer. Other values are looked
 * up by name in their properties map.
 */
package unnamed;

import java.util.HashMap;

public final class HasPropertyFunction extends BuiltinFunction2 {
    public static final HasPropertyFunction INSTANCE = new HasPropertyFunction();

    @Override
    public final TreeNode call(Context2 context, TreeNode... treeNodeArray) {
        as6.b(treeNodeArray.length == 2);
        TreeNode treeNode2 = treeNodeArray[0];
        TreeNode propertyNode = treeNodeArray[1];
        as6.b(!ValueChecks.isUndefined(treeNode2));
        as6.b(!ValueChecks.isUndefined(propertyNode));
        String propertyName = ValueConverter2.toText(propertyNode);
        if (treeNode2 instanceof ListValue) {
            if ("length".equals(propertyName)) {
                return new BooleanValue(Boolean.TRUE);
            }
            double number = ValueConverter2.toNumber(propertyNode);
            if (number == Math.floor(number)) {
                int index = (int) number;
                // The text must match the integer exactly. On a three-element list "1" passes,
                // while "01" fails the string comparison and "3" fails the bound. A failed list
                // check falls through to the properties lookup below.
                if (propertyName.equals(Integer.toString(index)) && index >= 0 && index < ((ListValue) treeNode2).values.size()) {
                    return new BooleanValue(Boolean.TRUE);
                }
            }
        } else if (treeNode2 instanceof HashResult) {
            if ("length".equals(propertyName)) {
                return new BooleanValue(Boolean.TRUE);
            }
            double number = ValueConverter2.toNumber(propertyNode);
            if (number == Math.floor(number)) {
                int index = (int) number;
                // For HashResult the bound is the character count of its value, and a miss returns
                // false without consulting properties.
                if (propertyName.equals(Integer.toString(index)) && index >= 0 && index < ((HashResult) treeNode2).value.length()) {
                    return new BooleanValue(Boolean.TRUE);
                }
            }
            return new BooleanValue(Boolean.FALSE);
        }
        HashMap properties = treeNode2.properties;
        return new BooleanValue(properties != null && properties.containsKey(propertyName));
    }
}
