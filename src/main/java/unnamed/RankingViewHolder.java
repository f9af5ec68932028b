/*
 * Holds references to a ranking list item's child views, found once when the holder is created so
 * that binding code can reuse them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.VideoImageView;
import kotlin.jvm.internal.Intrinsics;

public final class RankingViewHolder extends RecyclerView.ViewHolder {
    public final VideoImageView image;
    public final CPTextView title;
    public final FlowItemCornerContainersView cornerContainers;
    public final ImageView rankingIcon;
    public final View rankingShadow;
    public final View rankingOverflowAnchor;

    public RankingViewHolder(View view) {
        super(view);
        View imageView = view.findViewById(R.id.Image);
        // The image and the corner containers are checked and throw if missing from the layout;
        // the title, icon, shadow and anchor are cast without a check and stay null when absent.
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        this.image = (VideoImageView) imageView;
        // The title id comes from a library's resource class, not the app's own.
        this.title = (CPTextView) view.findViewById(com.facebook.applinks.R.id.title);
        View cornerContainersView = view.findViewById(R.id.tag_corner_containers_view);
        Intrinsics.checkNotNullExpressionValue(cornerContainersView, "findViewById(...)");
        this.cornerContainers = (FlowItemCornerContainersView) cornerContainersView;
        this.rankingIcon = (ImageView) view.findViewById(R.id.ranking_icon);
        this.rankingShadow = view.findViewById(R.id.ranking_shadow);
        this.rankingOverflowAnchor = view.findViewById(R.id.ranking_overflow_anchor);
    }
}
