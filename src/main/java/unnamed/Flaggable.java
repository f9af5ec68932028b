package unnamed;

import com.zentevia.asiaplay.base.OnFragmentBackPressedListener;

/**
 * A page that is offered the back press before its host handles it (see FragmentBackCallback);
 * handleBackPressed is true when the page consumed it.
 */
public interface Flaggable extends OnFragmentBackPressedListener {
}
