/*
 * Click handler for a playlist like button. For a logged-in user it flips the view's activated
 * state, moves the shown like count by one and writes both back to the UI model. Every click,
 * logged in or not, is then forwarded to the item listener with the holder's bound position.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.view.CPTextView;

public final class LikeToggleListener implements Callback {
    public final PlayListUIModel model;
    public final CPTextView countView;
    public final ItemClickListener5 clickListener;
    public final ItemWrapper item;
    public final PlayListAdapter.PlayListViewHolder holder;

    public LikeToggleListener(ItemClickListener5 itemClickListener5, ItemWrapper itemWrapper, PlayListAdapter.PlayListViewHolder playListViewHolder, PlayListUIModel playListUIModel, CPTextView cPTextView) {
        this.model = playListUIModel;
        this.countView = cPTextView;
        this.clickListener = itemClickListener5;
        this.item = itemWrapper;
        this.holder = playListViewHolder;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Checks.checkNotNull("it", view);
        if (LoginTool.isLogin()) {
            PlayListUIModel playListUIModel = this.model;
            Integer num = playListUIModel.likedCount;
            if (num != null) {
                int intValue = num.intValue();
                // The count follows the state before the toggle below. A view that is not yet
                // activated means a new like, so 9 becomes 10; an activated view means an unlike,
                // so 9 becomes 8.
                if (!view.isActivated()) {
                    intValue++;
                } else {
                    intValue--;
                }
                this.countView.setText(TimeFormatter2.formatCount(intValue));
                playListUIModel.likedCount = Integer.valueOf(intValue);
            } else {
                // With no known count the text is cleared, and the model's count stays null.
                this.countView.setText("");
            }
            // This must run after the count update, which reads the old activated state.
            view.setActivated(!view.isActivated());
            playListUIModel.liked = view.isActivated();
        }
        this.clickListener.onItemClick(this.countView, this.item, this.holder.getBoundPosition());
        return UnitResult.INSTANCE;
    }
}
