/*
 * Implements Player.Listener without overriding anything, so every callback keeps its default
 * method body.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public class PlayerListenerAdapter2 implements Player.Listener {
    
}
