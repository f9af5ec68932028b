/*
 * Builds the parental-control states when an event arrives: it puts a start state under its class
 * tag, lets the base class add its own states, then adds an end state and keeps the listener. The
 * nested Builder produces this subclass.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;

public final class ParentalStatesPlugin extends ParentalControlState {

    public ParentalStatesPlugin(ParentalControlState.Builder builder) {
        super(builder);
    }

    @Override
    public final void handleEvent(SignInPreferenceStore listener, ParentalEvent event) {
        // A missing profile only reports the build-failure code; execution does not return, so the
        // states are still registered.
        if (userProfile == null) {
            listener.onParentalDialogEvent(null, null, "PARENTAL_ERROR_BUILD_STATES_FAILED");
            Unit unit = Unit.INSTANCE;
        }
        Object startKey = FragmentTagFactory.forClass(StartState.class);
        ParentalState startState = new StartState();
        startState.owner = this;
        Map statesMap = states;
        statesMap.put(startKey, startState);
        buildStates();
        Object endKey = FragmentTagFactory.forClass(EndState.class);
        ParentalState endState = new EndState();
        endState.owner = this;
        statesMap.put(endKey, endState);
        // The listener is stored only after the start, built and end states are all in the map.
        this.listener = listener;
    }

    public static final class Builder extends ParentalControlState.Builder {
        public Builder() {
        }

        @Override
        public final ParentalControlState build() {
            return new ParentalStatesPlugin(this);
        }
    }
}
