package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;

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
        y84.e("it", it);
        this.presenter.onAction(PlayListActions.Type.CLICK_HIDDEN_ITEM, this.model);
        return g49.a;
    }
}
