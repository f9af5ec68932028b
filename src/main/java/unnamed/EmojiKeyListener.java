/*
 * Wraps another KeyListener so that backspace and forward delete are first passed to a static
 * helper in the emoji2 text package; every other key and callback goes straight to the wrapped
 * listener. The helper gets a flag that is true only for forward delete. When it reports the key
 * handled, meta key state is adjusted as after a normal keypress and the wrapped listener never
 * sees that key.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    /**
     * The delegate receives every call not consumed here; each method dereferences it.
     */
    public final KeyListener mKeyListener;
    public final MetaState mMetaState;

    public EmojiKeyListener(KeyListener keyListener) {
        MetaState metaState = new MetaState();
        this.mKeyListener = keyListener;
        this.mMetaState = metaState;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.mKeyListener.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.mKeyListener.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        // This call only null-checks the meta state, which holds no data.
        this.mMetaState.getClass();
        boolean handled;
        // Backspace and forward delete are handled here first; everything else goes to the wrapped listener
        if (i == KeyEvent.KEYCODE_DEL) {
            handled = androidx.emoji2.text.f.a(editable, keyEvent, false);
        } else if (i == KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = androidx.emoji2.text.f.a(editable, keyEvent, true);
        } else {
            handled = false;
        }
        // Returning true here stops the delegate from handling the same delete a second time.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.mKeyListener.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.mKeyListener.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.mKeyListener.onKeyUp(view, editable, i, keyEvent);
    }

    /**
     * Empty type; the listener keeps one instance but reads nothing from it.
     */
    public static final class MetaState {
    }
}
