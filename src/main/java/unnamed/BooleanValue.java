/*
 * Mutable, serializable boolean holder whose text form is "true" or "false".
 */
package unnamed;

import java.io.Serializable;

//定义一个可序列化的布尔值
public final class BooleanValue implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
