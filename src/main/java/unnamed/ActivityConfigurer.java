/*
 * Contract for objects that configure themselves against a given ComponentActivity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityConfigurer {
    void attach(ComponentActivity componentActivity);
}
