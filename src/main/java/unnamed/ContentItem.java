/*
 * Abstract base for content entries that expose a name and details.
 */
package unnamed;

public abstract class ContentItem {
    public abstract String getName();

    public abstract ContentDetails getDetails();
}
