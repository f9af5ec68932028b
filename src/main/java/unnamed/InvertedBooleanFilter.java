/*
 * TrackedFilter over a ValueObservable whose item test reads workSpec.j.e, whose negate inverts a
 * Boolean value and whose count is fixed at 9.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InvertedBooleanFilter extends TrackedFilter {

    public final int count;

    @Override
    public final boolean matchesItem(WorkSpec workSpec) {
        return workSpec.j.e;
    }

    @Override
    public final boolean negate(Object obj) {
        // The value must be a Boolean: null fails on unboxing, and any other type fails the cast.
        return !(Boolean) obj;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public InvertedBooleanFilter(ValueObservable valueObservable) {
        super(valueObservable);
        Intrinsics.checkNotNullParameter(valueObservable, "tracker");
        this.count = 9;
    }
}
