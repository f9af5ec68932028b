package unnamed;

import java.util.List;

/**
 * Looks up RatingRemindInfo items by a query string and reports the size of one item.
 */
public interface ItemStore {
    List<RatingRemindInfo> searchItems(String query);

    long getSize(RatingRemindInfo item);
}
