/*
 * Holds direct references to the views of one screen layout, so callers reach each view without a
 * lookup. Several fields are bindings for included sub-layouts, whose own views are reached
 * through them. Every field is public and final and is set once in the constructor. A new layout
 * instance therefore needs a new binding. The binding keeps strong references to its views, so
 * holding it longer than the views are shown keeps them all reachable.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;
import com.zentevia.asiaplay.databinding.ItemFamousPickBinding;

public final class ViewHolderBinding {
    public final ConstraintLayout root;
    public final RelativeLayout container;
    public final View overlayView;
    public final CheckedTextLayout checkedTextLayout;
    public final CPTextView subtitleView;
    public final ImageView imageView;
    public final CPTextView more;
    /**
     * Fields typed as other binding classes, such as itemPagePreview, genre, itemPageInfo,
     * navigationBar, slideShowPair and buttonBar, lead to nested groups of views rather than
     * single views.
     */
    public final ItemPagePreviewBinding itemPagePreview;
    public final ItemFamousPickBinding genre;
    public final ItemPageInfoBinding itemPageInfo;
    public final ItemPageVerticalClipScrollView scrollView;
    public final LinearLayout contentLayout;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final ConstraintLayout bottomLayout;
    public final NavigationBarBinding navigationBar;
    public final SlideShowPair slideShowPair;
    public final View separator;
    public final FrameLayout frameLayout;
    public final ImageView badgeImage;
    public final LinearLayout infoLayout;
    public final CPTextView setting_2fa_txt;
    public final CPTextView check2FaCancelTxt;
    public final LinearLayout errorLayout;
    public final CPTextView setting_2fa_cancel_txt;
    public final View divider;
    public final SlidingSwipeRefreshLayout refreshLayout;
    public final CPTextView titleView;
    public final FlowItemsContainerLayout flowContainer;
    public final CPTextView descriptionView;
    public final View footerView;
    public final CPTextView label;
    public final ButtonBarBinding buttonBar;
    public final CPTextView captionView;
    public final CPTextView noteView;
    public final RelativeLayout footerLayout;

    /**
     * Arguments are assigned to the fields of the same name, in declaration order. Many arguments
     * share a type (CPTextView, RelativeLayout, View, ConstraintLayout), so passing two of them in
     * swapped order still compiles but wires the wrong views; callers must keep the order exact.
     */
    public ViewHolderBinding(SlidingSwipeRefreshLayout rootView, ConstraintLayout root, RelativeLayout container, View overlayView, CheckedTextLayout checkedTextLayout, CPTextView subtitleView, ImageView imageView, CPTextView more, ItemPagePreviewBinding itemPagePreview, ItemFamousPickBinding genre, ItemPageInfoBinding itemPageInfo, ItemPageVerticalClipScrollView scrollView, LinearLayout contentLayout, RelativeLayout leftLayout, RelativeLayout rightLayout, ConstraintLayout bottomLayout, NavigationBarBinding navigationBar, SlideShowPair slideShowPair, View separator, FrameLayout frameLayout, ImageView badgeImage, LinearLayout infoLayout, CPTextView setting_2fa_txt, CPTextView check2FaCancelTxt, LinearLayout errorLayout, CPTextView setting_2fa_cancel_txt, View divider, SlidingSwipeRefreshLayout refreshLayout, CPTextView titleView, FlowItemsContainerLayout flowContainer, CPTextView descriptionView, View footerView, CPTextView label, ButtonBarBinding buttonBar, CPTextView captionView, CPTextView noteView, RelativeLayout footerLayout) {
        // No argument is null-checked; a null passed in is stored as is and surfaces only when
        // that field is used.
        this.root = root;
        this.container = container;
        this.overlayView = overlayView;
        this.checkedTextLayout = checkedTextLayout;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.more = more;
        this.itemPagePreview = itemPagePreview;
        this.genre = genre;
        this.itemPageInfo = itemPageInfo;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.navigationBar = navigationBar;
        this.slideShowPair = slideShowPair;
        this.separator = separator;
        this.frameLayout = frameLayout;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.setting_2fa_txt = setting_2fa_txt;
        this.check2FaCancelTxt = check2FaCancelTxt;
        this.errorLayout = errorLayout;
        this.setting_2fa_cancel_txt = setting_2fa_cancel_txt;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.flowContainer = flowContainer;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.label = label;
        this.buttonBar = buttonBar;
        this.captionView = captionView;
        this.noteView = noteView;
        this.footerLayout = footerLayout;
    }
}
