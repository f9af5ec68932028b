/*
 * Function-reference wrapper whose b calls handleEditorAction on the bound receiver and returns
 * Unit. Field w must hold a PlaylistEditorFragment, or the cast fails.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistEditorAction
extends i63
implements Function0 {
    public PlaylistEditorAction(int n, Object object, Class clazz, String string, String string2, int n2) {
        super(n, object, clazz, string, string2, n2);
    }

    @Override
    public final Object b() {
        ((PlaylistEditorFragment)this.w).handleEditorAction();
        return Unit.INSTANCE;
    }
}
