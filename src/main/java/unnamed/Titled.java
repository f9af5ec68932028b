/*
 * Describes anything that can supply a title string.
 */
package unnamed;

public interface Titled {
    String getTitle();
}
