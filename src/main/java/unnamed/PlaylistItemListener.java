/*
 * Callbacks for playlist item views: click, long click, and check changes carrying the checkable
 * view.
 */
package unnamed;

import android.widget.Checkable;

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput;

public interface PlaylistItemListener {
    void onItemCheckChanged(Checkable itemView, GqlPlaylistItemOutput item, boolean isChecked);

    void onItemClick(GqlPlaylistItemOutput item);

    void onItemLongClick(GqlPlaylistItemOutput item);
}
