/*
 * Runnable that does one of two jobs, chosen by kind, which is fixed by the constructor used. Kind
 * 0 starts the state's playback controller if there is one, collects the program id of each
 * ProgramWrap in the list, and posts a DrawerTypeEvent with the drawer type and those ids. Kind 1
 * reports a REGION_NOT_AVAILABLE interrupt for the given owner and playback status through
 * WorkLoadHandler.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public final class ProgramFetchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ProgramFetchTask(ProgramFetchState programFetchState, boolean flag, ArrayList programs) {
        this.kind = 0;
        this.owner = programFetchState;
        this.data = programs;
    }

    public ProgramFetchTask(ProgramFetchOwner programFetchOwner, PlaybackStatus playbackStatus) {
        this.kind = 1;
        this.owner = programFetchOwner;
        this.data = playbackStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProgramFetchState programFetchState = (ProgramFetchState) this.owner;
                List list = (List) this.data;
                InternalPlaybackController internalPlaybackController = (InternalPlaybackController) programFetchState.controller;
                if (internalPlaybackController != null) {
                    internalPlaybackController.onStart();
                }
                // A null list still posts an event, with an empty id list.
                ArrayList programIds = new ArrayList();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        programIds.add(((ProgramWrap) it.next()).obtainProgramIdByProgramType());
                    }
                }
                EventBus.getDefault().post(new DrawerTypeEvent(programFetchState.drawerType, programIds));
                return;
            // Any kind other than 0 takes this branch, which expects owner and data to be a
            // ProgramFetchOwner and a PlaybackStatus.
            default:
                WorkLoadHandler.handleInterrupt((ProgramFetchOwner) this.owner, (PlaybackStatus) this.data, InterruptType.REGION_NOT_AVAILABLE, null, null, 12);
                return;
        }
    }
}
