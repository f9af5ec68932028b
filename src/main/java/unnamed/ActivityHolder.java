/*
 * Keeps the current activity in a volatile field beside a copy-on-write listener set.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityHolder {
    public volatile ComponentActivity activity;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
