/*
 * Abstract source that supplies a list of string items and a label for them.
 */
package unnamed;

import java.util.List;

public abstract class ItemListSource {

	public abstract List<String> getItems();

	public abstract String getLabel();

}
