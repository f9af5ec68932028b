/*
 * Holds a FragmentActivity together with a PlayListAdapter.ItemArgs callback, both set once in the
 * constructor.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityCallbackHolder {
	public final PlayListAdapter.ItemArgs callback;
	public final FragmentActivity activity;

	public ActivityCallbackHolder(FragmentActivity activity, PlayListAdapter.ItemArgs callback) {
		this.activity = activity;
		this.callback = callback;
	}
}
