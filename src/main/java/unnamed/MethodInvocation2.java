/*
 * Records a reflective method call: the declaring type, target, Method and arguments. toString
 * renders it as, for example, "java.util.List.add() [x]".
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation2 {
    public final Class<?> type;
    public final Object target;
    public final Method method;
    public final List<?> arguments;

    public MethodInvocation2(Class<?> cls, Object obj, Method method, ArrayList arrayList) {
        this.type = cls;
        this.target = obj;
        this.method = method;
        // An unmodifiable view of the caller's list, so later changes to that list still show
        // through.
        this.arguments = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", this.type.getName(), this.method.getName(), this.arguments);
    }
}
