/*
 * Callback for play list changes, adding one notification to PlayListActionListener.
 */
package unnamed;

import com.zentevia.asiaplay.model.social.PlayListUIModel;

public interface PlayListListener extends PlayListActionListener {

    void onPlayListChanged(PlayListUIModel playListModel);

}
