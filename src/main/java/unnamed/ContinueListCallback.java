/*
 * Receives the continue-watching list and passes it on to the playlist editor. It keeps everything
 * needed to load one tab and, when called, hands all of it plus the list to the view model's
 * loadTab.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContinueListCallback implements Callback {
    public final Context context;
    public final Callback nextAction;
    public final PlaylistEditorViewModel presenter;
    public final Function2 errorAction;
    public final PlaylistTab repository;

    public ContinueListCallback(PlaylistTab playlistTab, PlaylistEditorViewModel playlistEditorViewModel, Context context, Callback callback, Function2 function2) {
        this.repository = playlistTab;
        this.presenter = playlistEditorViewModel;
        this.context = context;
        this.nextAction = callback;
        this.errorAction = function2;
    }

    @Override
    public final Object a(Object obj) {
        List list = (List) obj;
        // A null list throws NullPointerException before loadTab is reached.
        Intrinsics.checkNotNullParameter(list, "continueList");
        list.size();
        PlaylistTab playlistTab = this.repository;
        Objects.toString(playlistTab);
        int logLevel = CPLog.LOG_LEVEL;
        // Always passes true. The received list goes last, after the forwarded success and error
        // callbacks.
        this.presenter.loadTab(playlistTab, true, this.context, this.nextAction, this.errorAction, list);
        return Unit.INSTANCE;
    }
}
