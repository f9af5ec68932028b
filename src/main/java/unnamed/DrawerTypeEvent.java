package unnamed;

import java.util.List;

/**
 * Posted when a my-list tab's programs changed: the pages showing that tab reload it.
 */
public final class DrawerTypeEvent {
    public final MyTabType tab;
    public final List<String> programIds;

    public DrawerTypeEvent(MyTabType tab, List<String> programIds) {
        this.tab = tab;
        this.programIds = programIds;
    }
}
