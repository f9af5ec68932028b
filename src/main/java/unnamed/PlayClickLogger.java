/*
 * Serves as both a play-click listener and a value supplier. Clicks are forwarded to the watcher,
 * and get returns a value from SingletonProvider5 whose form depends on type. The three shared
 * instances use types 0, 2 and 3.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlayClickLogger implements UserBehaviorListener, ValueSupplier2 {
    public static final PlayClickLogger PLAY_CLICK = new PlayClickLogger(0);
    public static final PlayClickLogger PLAY_CLICK_TWO = new PlayClickLogger(2);
    public static final PlayClickLogger PLAY_CLICK_THREE = new PlayClickLogger(3);
    public final int type;

    public PlayClickLogger(int type) {
        this.type = type;
    }

    /**
     * Returns true only when the GoogleTagManager log tag is enabled at level i.
     */
    public static final boolean isLoggable(int i) {
        if (!Log.isLoggable("GoogleTagManager", i)) {
            return false;
        }
        return true;
    }

    @Override
    public void logPlayClick(UserBehaviorWatcher userBehaviorWatcher, int i, Integer num, Bundle bundle) {
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The index and a possibly null num are passed straight to the watcher's onClickPlay.
        userBehaviorWatcher.onClickPlay(i, num);
    }

    @Override
    public Object get() {
        // Type 2 returns the provider's value(), and every other type, 0 and 3 included, takes the
        // default branch.
        switch (this.type) {
            case 2: {
                List flags = FlagDefaults.values;
                return SingletonProvider5.INSTANCE.get().value();
            }
            default: {
                List flags = FlagDefaults.values;
                // The cast keeps only the low 32 bits of the long; for example, 4294967297L
                // becomes 1.
                return (int) SingletonProvider5.INSTANCE.get().longValue();
            }
        }
    }
}
