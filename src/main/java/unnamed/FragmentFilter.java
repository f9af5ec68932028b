/*
 * Predicate deciding whether a given base fragment is accepted.
 */
package unnamed;

import com.zentevia.asiaplay.base.BaseFragment;

public interface FragmentFilter {
    boolean accepts(BaseFragment fragment);
}
