/*
 * Describes a named item that can react to an old and a new item list.
 */
package unnamed;

import java.util.List;

public interface Content {
    void update(List<Content> oldItems, List<Content> newItems);

    String getName();
}
