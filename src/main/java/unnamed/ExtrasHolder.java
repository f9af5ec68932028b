/*
 * Gives access to a set of extra items and raw extra bytes.
 */
package unnamed;

import java.util.Set;

public interface ExtrasHolder {
  Set<ExtraItem> getItems();
  byte[] getExtras();
}
