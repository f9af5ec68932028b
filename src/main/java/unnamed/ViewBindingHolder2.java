/*
 * Holds a root view group and two views from either of two layouts. The first constructor keeps a
 * constraint layout and its two text views. The second takes many views of a product grid layout
 * but keeps only three, so the others cannot be reached through this holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.FeatureScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

public final class ViewBindingHolder2 {
   public final ViewGroup root;
   public final View firstView;
   public final View secondView;

   public ViewBindingHolder2(ConstraintLayout layout, CPTextView firstTextView, CPTextView secondTextView) {
      this.root = layout;
      this.firstView = firstTextView;
      this.secondView = secondTextView;
   }

   /**
    * Stores shallowProductContainer as root rather than the outer swipeRefreshLayout, then
    * spaceImage as firstView and swipeRefreshLayoutPullRefresh as secondView. The other eleven
    * arguments are not stored.
    */
   public ViewBindingHolder2(SlidingSwipeRefreshLayout swipeRefreshLayout, LinearLayout shallowProductContainer, RecyclerView rvProductGrid, ConstraintLayout layoutGridViewFooter, FeatureScrollView scrollViewNormal, GridRootBinding layoutGridRoot, ImageView imageViewProduct, ImageView imageViewSaveListIcon, View spaceImage, SlidingSwipeRefreshLayout swipeRefreshLayoutPullRefresh, ConstraintLayout layoutGoToTop, CPTextView textViewTitleFullPageProductGrid, CPTextView textViewDetailFullPageProductGrid, ImageView imageViewClose) {
      this.root = shallowProductContainer;
      this.firstView = spaceImage;
      this.secondView = swipeRefreshLayoutPullRefresh;
   }
}
