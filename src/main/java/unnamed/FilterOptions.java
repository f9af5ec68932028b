package unnamed;

/**
 * Filter options of the see-all pages.
 */
public final class FilterOptions {

    /**
     * Given to a see-all page that shows a filter: the page then shows its close button.
     */
    public interface Listener {
    }
}
