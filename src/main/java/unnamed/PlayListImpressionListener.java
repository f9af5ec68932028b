/*
 * Reports card impressions for the social profile's playlist cards. Each time the tracker lists
 * visible holders, the fragment tracks those that are playlist holders and are not yet marked
 * impressed.
 */
package unnamed;

import com.zentevia.asiaplay.adapter.BaseSocialPlaylistAdapter;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker;
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;

import java.util.List;

public final class PlayListImpressionListener implements CardImpressionTracker.CardImpressionTrackerListener {
    public final SocialProfileFragment fragment;

    public PlayListImpressionListener(SocialProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only playlist cards not yet reported are tracked; both the created and the saved lists'
     * cards are playlist cards.
     */
    @Override // com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker.CardImpressionTrackerListener
    public final void onImpressionsVisible(List<? extends ICardImpressionViewHolder> list) {
        for (ICardImpressionViewHolder holder : list) {
            // Holders of any other type are ignored even when unimpressed, so non-playlist cards
            // produce no report here.
            if (!holder.isImpressed() && holder instanceof BaseSocialPlaylistAdapter.VisibleViewHolder) {
                BaseSocialPlaylistAdapter.VisibleViewHolder cardHolder = (BaseSocialPlaylistAdapter.VisibleViewHolder) holder;
                // The position and playlist are read from the holder at callback time, so they
                // reflect what it is bound to at that moment.
                this.fragment.trackCardImpression(cardHolder, cardHolder.getBindingAdapterPosition(), cardHolder.getPlaylist());
            }
        }
    }
}
