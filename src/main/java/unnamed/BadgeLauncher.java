/*
 * Contract for launcher-specific badge setters: name the launcher packages handled and apply a
 * count to a component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Launcher badge interface
 */
public interface BadgeLauncher {
    List<String> getLauncherPackages();

    void applyBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
