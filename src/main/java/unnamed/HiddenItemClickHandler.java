/*
 * Click callback that reports CLICK_HIDDEN_ITEM for its bound playlist model to the adapter and
 * returns Unit.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HiddenItemClickHandler implements Callback {
    public final CreatedVideoAdapter presenter;
    public final PlayListUIModel model;

    public HiddenItemClickHandler(CreatedVideoAdapter presenter, PlayListUIModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        // A null view makes this throw before the adapter is called.
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.onAction(PlayListActions.Type.CLICK_HIDDEN_ITEM, this.model);
        return Unit.INSTANCE;
    }
}
