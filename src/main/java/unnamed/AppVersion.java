/*
 * Holds the app's build number as an integer code plus a fixed display label. Comparison, equality
 * and hashing use only the code, while toString returns the label text without looking at the
 * code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersion
  implements Comparable
{
  public static final AppVersion CURRENT = new AppVersion();
  public final int code;
  
  public AppVersion()
  {
    // Every instance gets this same code, so any two instances compare as 0 and are equal.
    this.code = 131594;
  }
  
  @Override
  public final int compareTo(Object paramObject)
  {
    AppVersion localAppVersion = (AppVersion)paramObject;
    Intrinsics.checkNotNullParameter(localAppVersion, "other");
    return this.code - localAppVersion.code;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    AppVersion localAppVersion;
    if (paramObject instanceof AppVersion) {
      localAppVersion = (AppVersion)paramObject;
    } else {
      localAppVersion = null;
    }
    if (localAppVersion == null) {
      return false;
    }
    return this.code == localAppVersion.code;
  }
  
  @Override
  public final int hashCode()
  {
    return this.code;
  }
  
  @Override
  public final String toString()
  {
    return "2.2.10";
  }
}
