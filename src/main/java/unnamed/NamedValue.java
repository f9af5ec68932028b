/*
 * Pairs a name with a description in final fields. The name is checked for null at construction;
 * the description may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NamedValue {
  public final String name;
  public final String description;

  public NamedValue(String name, String description) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.description = description;
  }

}
