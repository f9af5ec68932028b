package unnamed;

import android.view.View;

/**
 * Immutable holder that pairs a View with an integer index and a string tag.
 */
public final class ViewTag {
	public final View view;
	public final int index;
	public final String tag;

	@Deprecated
	public ViewTag(View view, int index, String tag) {
		this.view = view;
		this.index = index;
		this.tag = tag;
	}
}
