/*
 * Wraps an ExpressionFunction as a node value that offers exactly one native method,
 * hasOwnProperty. The method table is built once in the static initializer and cannot be changed
 * afterwards. getNativeMethod and hasChild read that same table, so checking hasChild first avoids
 * the exception for unknown names.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * InstructionReference的值型別，只提供hasOwnProperty這個Native Method
 */
public final class InstructionReferenceType extends TreeNode {
    public static final Map NATIVE_METHODS;

    static {
        // The map is filled before it is wrapped, so the exposed table always holds exactly that
        // one entry.
        HashMap hashMap = new HashMap();
        hashMap.put("hasOwnProperty", HasPropertyFunction.INSTANCE);
        NATIVE_METHODS = Collections.unmodifiableMap(hashMap);
    }

    public final ExpressionFunction instructionReference;

    /**
     * 建立InstructionReferenceType
     *
     * @param instructionReference    該Type所關係到的[InstructionReference]
     */
    public InstructionReferenceType(final ExpressionFunction instructionReference) {
        this.instructionReference = instructionReference;
    }

    /**
     * 取得指定名稱的Native Method
     *
     * @param name 指定之名稱
     * @return 對應的Native Method；未定義時拋出IllegalStateException
     */
    @Override
    public ExpressionFunction getNativeMethod(final String name) {
        Map nativeMethods = NATIVE_METHODS;
        if (nativeMethods.containsKey(name)) {
            return (ExpressionFunction) nativeMethods.get(name);
        }
        // A name such as "length" is not in the table, so the call throws instead of returning
        // null.
        throw new IllegalStateException("Native Method " + name + " is not defined for type " + "InstructionReference.");
    }

    /**
     * 取得指令參考
     *
     * @return 指令參考之Object類型
     */
    @Override
    public Object getValue() {
        return instructionReference;
    }

    /**
     * 回傳key的迭代器
     */
    @Override
    public Iterator childIterator() {
        // Iteration is delegated to the inherited keyIterator.
        return keyIterator();
    }

    /**
     * 檢查是否有此名稱的Native Method
     *
     * @param name    key名稱
     * @return 是否存在相關key
     */
    @Override
    public boolean hasChild(final String name) {
        return NATIVE_METHODS.containsKey(name);
    }

    @Override
    public String toString() {
        // Printing delegates to the wrapped reference, so a null reference makes this throw
        // NullPointerException.
        return instructionReference.toString();
    }
}
