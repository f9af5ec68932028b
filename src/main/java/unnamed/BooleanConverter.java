/*
 * Turns any Boolean result into Kotlin's Unit value, ignoring the input.
 */
package unnamed;

import kotlin.Unit;

public final class BooleanConverter implements Callback<Boolean, Unit> {

	@Override
	public final Unit convert(Boolean value) {
		return Unit.INSTANCE;
	}
}
