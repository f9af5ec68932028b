/*
 * Callback contract that receives one map of named parameters; each implementation decides what
 * execute does with them.
 */
package unnamed;

import java.util.Map;

public interface ParamAction {
    void execute(Map<String, Object> params);
}
