/*
 * Passes each received int to the owner's enclosing instance through v(1, 19, value), skipping the
 * call while that instance's v0 field is true.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class FrequencyConsumer implements IntConsumer {
    public final androidx.media3.exoplayer.c.e owner;

    public FrequencyConsumer(androidx.media3.exoplayer.c.e owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int i) {
        androidx.media3.exoplayer.c player = this.owner.this$0;
        if (!player.v0) {
            player.v(1, 19, i);
        }
    }
}
