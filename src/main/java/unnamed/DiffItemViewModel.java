/*
 * Context element registered under the static DIFF_CALLBACK key, holding a mutable isRefreshing
 * flag that starts false.
 */
package unnamed;

public final class DiffItemViewModel extends ContextElementBase {

    
    public static final Key DIFF_CALLBACK = new Key();
    public boolean isRefreshing;

    
    public static final class Key implements ElementContext.Key2<DiffItemViewModel> {
    }

    
    public DiffItemViewModel() {
        super(DIFF_CALLBACK);
    }
}
