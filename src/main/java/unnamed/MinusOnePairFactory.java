/*
 * Each get call returns a new Pair holding -1 in both slots.
 */
package unnamed;

import kotlin.Pair;
import java.util.function.Supplier;

public final class MinusOnePairFactory implements Supplier {
	@Override
	public final Object get() {
		Integer minusOne = -1;
		return new Pair<>(minusOne, minusOne);
	}
}
