/*
 * Callback that receives one result as a map from string keys to string values.
 */
package unnamed;

import java.util.HashMap;

public interface MapCallback {
    void onResult(HashMap<String, String> result);
}
