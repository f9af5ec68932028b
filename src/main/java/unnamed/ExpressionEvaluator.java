/*
 * Evaluates arithmetic and sequencing operators for JsInterpreter by looking up the operator name
 * with ArgumentChecker.operationOf and branching on the ordinal of the operation it returns. Each
 * branch checks the argument count, evaluates operands through interpreter.evaluator, and returns
 * a new NumberValue, a StringHolder or an evaluated operand. Ordinals with no branch go to
 * unsupported(str).
 */
package unnamed;

import java.util.ArrayList;

public final class ExpressionEvaluator extends OperatorHandler {
    @Override // unnamed.OperatorHandler
    public final ExprValue handle(String str, JsInterpreter interpreter, ArrayList arrayList) {
        OperationType operationType = OperationType.ADD;
        // Every binary branch evaluates its first argument before the second, so side effects
        // happen left to right.
        int ordinal = ArgumentChecker.operationOf(str).ordinal();
        if (ordinal != 0) {
            if (ordinal == 21) {
                // Division follows double arithmetic, so 1 / 0 gives Infinity and 0 / 0 gives NaN
                // instead of throwing.
                ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.DIVIDE, 2, arrayList, 0);
                double dividend = interpreter.evaluator.evaluate(interpreter, first).numberValue();
                ExprValue second = (ExprValue) arrayList.get(1);
                Double d = dividend / interpreter.evaluator.evaluate(interpreter, second).numberValue();
                return new NumberValue(d);
            } else if (ordinal == 59) {
                ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.SUBTRACT, 2, arrayList, 0);
                ExprValue left = interpreter.evaluator.evaluate(interpreter, first);
                ExprValue second = (ExprValue) arrayList.get(1);
                // Subtraction is computed as the left value plus the negated right, so 5 - 3
                // becomes 5 + -3 = 2.0.
                double negated = -interpreter.evaluator.evaluate(interpreter, second).numberValue();
                Double d = left.numberValue() + negated;
                return new NumberValue(d);
            } else if (ordinal != 52) {
                if (ordinal != 53) {
                    if (ordinal != 55) {
                        if (ordinal != 56) {
                            switch (ordinal) {
                                case 44: {
                                    ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.MODULUS, 2, arrayList, 0);
                                    double dividend = interpreter.evaluator.evaluate(interpreter, first).numberValue();
                                    ExprValue second = (ExprValue) arrayList.get(1);
                                    // Java's % on doubles keeps the sign of the dividend, so -7 %
                                    // 3 gives -1.0.
                                    Double d = dividend % interpreter.evaluator.evaluate(interpreter, second).numberValue();
                                    return new NumberValue(d);
                                }
                                case 45: {
                                    ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.MULTIPLY, 2, arrayList, 0);
                                    double factor = interpreter.evaluator.evaluate(interpreter, first).numberValue();
                                    ExprValue second = (ExprValue) arrayList.get(1);
                                    Double d = interpreter.evaluator.evaluate(interpreter, second).numberValue() * factor;
                                    return new NumberValue(d);
                                }
                                case 46: {
                                    ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.NEGATE, 1, arrayList, 0);
                                    Double d = -interpreter.evaluator.evaluate(interpreter, first).numberValue();
                                    return new NumberValue(d);
                                }
                                default:
                                    unsupported(str);
                                    throw null;
                            }
                        }
                    }
                    // The single argument is evaluated and its value is returned unchanged.
                    ArgumentChecker.checkCount(str, 1, arrayList);
                    ExprValue first = (ExprValue) arrayList.get(0);
                    return interpreter.evaluator.evaluate(interpreter, first);
                }
                // The second argument is executed after the first is evaluated, but only the first
                // argument's value is returned, so the second runs only for its effects.
                ArgumentChecker.checkCount(str, 2, arrayList);
                ExprValue first = (ExprValue) arrayList.get(0);
                ExprValue result = interpreter.evaluator.evaluate(interpreter, first);
                interpreter.execute((ExprValue) arrayList.get(1));
                return result;
            } else {
                ArgumentChecker.checkCount(str, 2, arrayList);
                ExprValue first = (ExprValue) arrayList.get(0);
                ExprValue result = interpreter.evaluator.evaluate(interpreter, first);
                interpreter.execute((ExprValue) arrayList.get(1));
                return result;
            }
        } else {
            ExprValue first = (ExprValue) OperationArgs.checkAndGet(OperationType.ADD, 2, arrayList, 0);
            ExprValue left = interpreter.evaluator.evaluate(interpreter, first);
            ExprValue second = (ExprValue) arrayList.get(1);
            ExprValue right = interpreter.evaluator.evaluate(interpreter, second);
            // Addition concatenates when either operand is a ValueStore or StringHolder and adds
            // numbers otherwise, with the left operand kept first in both cases.
            if (!(left instanceof ValueStore) && !(left instanceof StringHolder) && !(right instanceof ValueStore) && !(right instanceof StringHolder)) {
                double leftNumber = left.numberValue();
                Double d = right.numberValue() + leftNumber;
                return new NumberValue(d);
            }
            String leftString = left.stringValue();
            String rightString = right.stringValue();
            // String.valueOf turns a null stringValue into the text "null" instead of failing.
            return new StringHolder(String.valueOf(leftString).concat(String.valueOf(rightString)));
        }
    }
}
