/*
 * Maps a string error code to an ErrorClassification by checking three fixed code sets in turn.
 * Network codes give the Network category, the two rendering-asset codes give Rendering, player
 * codes give Playback, and anything else falls to General. The sets are built once in static
 * initializers and shared by every lookup.
 */
package unnamed;

import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode;

import java.util.Iterator;
import java.util.Set;

public final class ErrorClassifier implements ItemLookup {

  public static final Set<String> NETWORK_ERROR_CODES;
  public static final Set<String> ASSET_ERROR_CODES;
  public static final Set<String> PLAYER_ERROR_CODES;


  static {
    Set<String> networkErrorCodes = MediaUtils.setOf(new String[]{
            "network-api-0001",
            "network-api-0002",
            "network-api-0003",
            "network-api-0004",
            "network-asset-0001",
            "network-asset-0002",
            "network-drmasset-0001",
            "network-drmasset-0002",
            "rendering-drm-0001"
    });
    NETWORK_ERROR_CODES = networkErrorCodes;
  }
  static {
    Set<String> assetErrorCodes = MediaUtils.setOf(new String[]{
            "rendering-asset-0001",
            "rendering-asset-0002"
    });
    ASSET_ERROR_CODES = assetErrorCodes;
  }
  static {
    Set<String> playerErrorCodes = MediaUtils.setOf(new String[]{
            "p001",
            "p003",
            "p004",
            "p006",
            "p007",
            "p008",
            "p009",
            "p010"
    });
    PLAYER_ERROR_CODES = playerErrorCodes;
  }



  /**
   * Returns true when any member of the set matches str under PlayerErrorCode.equals; an empty set
   * returns false at once.
   */
  public static boolean containsCode(String str, Set set) {
    if (set != null && set.isEmpty()) {
      return false;
    }
    Iterator it = set.iterator();
    while (it.hasNext()) {
      if (PlayerErrorCode.equals((String) it.next(), str)) {
        return true;
      }
    }
    return false;
  }
  /**
   * For example, "network-api-0003" yields Network, while "p002" is in no set and yields General.
   * The input string is kept unchanged in the result alongside the chosen category.
   */
  @Override
  public final ErrorClassification lookup(String str) {
    ErrorCategory category;
    if (containsCode(str, NETWORK_ERROR_CODES)) {
      category = ErrorCategory.Network.INSTANCE;
    } else if (containsCode(str, ASSET_ERROR_CODES)) {
      category = ErrorCategory.Rendering.INSTANCE;
    } else if (containsCode(str, PLAYER_ERROR_CODES)) {
      category = ErrorCategory.Playback.INSTANCE;
    } else {
      category = ErrorCategory.General.INSTANCE;
    }
    return new ErrorClassification(str, category);
  }
}
