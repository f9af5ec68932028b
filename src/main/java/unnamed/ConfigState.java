package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ConfigState {
	public float scale;
	public int position = -1;
	public boolean locked = false;
	public String title = "";
	public String subtitle = "";
	public Set<String> tags = Collections.<String>emptySet();
	public String label = "";
	public final int index = -1;
	public String errorMessage = null;
	public int retryCount;
	public int hitCount;
	public boolean enabled = false;
	public boolean visible = false;
	public int limit = -1;
	public int priority = -1;
	public int offset = -1;
	public int level = -1;

	/**
	 * Returns result unchanged when value is empty or result is -1,
	 * result plus delta when value equals id, and -1 otherwise.
	 */
	public static int addIfMatch(int result, int delta, String value, String id) {
		if (value.isEmpty()) {
			return result;
		} else if ( result == -1 ) {
			return result;
		} else if ( value.equals(id) ) {
			return result + delta;
		} else {
	        return -1;
		}
	}

}
