package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    /**
     * Each call makes a new node; the blur views record their work bitmap into it.
     */
    public static RenderNode create() {
        return new RenderNode("BlurViewNode");
    }
}
