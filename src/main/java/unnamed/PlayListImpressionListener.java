package unnamed;

import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker;
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayListImpressionListener implements CardImpressionTracker.CardImpressionTrackerListener {
    public final SocialProfileFragment fragment;

    public PlayListImpressionListener(SocialProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker.CardImpressionTrackerListener
    public final void onImpression(List<? extends ICardImpressionViewHolder> list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!((ICardImpressionViewHolder) obj).isTracked()) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ICardImpressionViewHolder iCardImpressionViewHolder = (ICardImpressionViewHolder) it.next();
            if (iCardImpressionViewHolder instanceof CreatedVideoAdapter.VisibleVideoViewHolder) {
                CreatedVideoAdapter.VisibleVideoViewHolder visibleVideoViewHolder = (CreatedVideoAdapter.VisibleVideoViewHolder) iCardImpressionViewHolder;
                this.fragment.onPlayListImpression(visibleVideoViewHolder, visibleVideoViewHolder.getCardPosition(), visibleVideoViewHolder.playListUIModel);
            } else if (iCardImpressionViewHolder instanceof PlaylistItemAdapter.VisibleItemViewHolder) {
                PlaylistItemAdapter.VisibleItemViewHolder visibleItemViewHolder = (PlaylistItemAdapter.VisibleItemViewHolder) iCardImpressionViewHolder;
                this.fragment.onPlayListImpression(visibleItemViewHolder, visibleItemViewHolder.getCardPosition(), visibleItemViewHolder.playListUIModel);
            }
        }
    }
}
