package unnamed;

import java.util.List;

/**
 * Callback whose createModel wraps the inherited data field, cast to List, in a ListDataModel.
 */
public final class ListDataSource extends BaseCallback {
    public ListDataSource(Object callback, int t) {
        super(callback, t);
    }

    @Override
    public final DataModel createModel() {
        return new ListDataModel((List) data);
    }
}
