/*
 * Fills the states map with parental screen states chosen by the control's behavior type and then
 * records the store as listener. A NOT_CONFIGURED control adds its own screen state, a
 * PIN_CODE_REQUIRED control adds the PIN state and calls buildStates, and the common state is
 * added on every path; the builder subclass produces this variant.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;

import java.util.Map;

public final class ParentalControlState2 extends ParentalControlState {
    @Override
    public final void handleEvent(SignInPreferenceStore signInPreferenceStore, UiState uiState) {
        // A missing control or user profile reports a build failure but does not stop the method.
        GenericParentalControl genericControl = this.genericControl;
        if (genericControl == null || this.userProfile == null) {
            signInPreferenceStore.onParentalDialogEvent(null, null, "PARENTAL_ERROR_BUILD_STATES_FAILED");
        }
        // With no control, the error above is the only report and just the common state is registered.
        ParentalControlBehaviorType behaviorType = genericControl != null ? genericControl.behaviorType : null;
        Map map2 = this.states;
        // If the control exists but the profile is null and the type is neither case below, the
        // failure event is sent twice.
        if (behaviorType == ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED) {
            ClassKey key = FragmentTagFactory.create(NotConfiguredScreenState.class);
            ParentalScreenState screenState = new NotConfiguredScreenState();
            // Each state gets this object as owner before it is put in the map.
            screenState.owner = this;
            map2.put(key, screenState);
        } else if (behaviorType == ParentalControlBehaviorType.PIN_CODE_REQUIRED) {
            ClassKey key = FragmentTagFactory.create(PinCodeScreenState.class);
            ParentalScreenState screenState = new PinCodeScreenState();
            screenState.owner = this;
            map2.put(key, screenState);
            // buildStates runs only after the PIN state is already in the map.
            buildStates();
        } else if (genericControl != null) {
            signInPreferenceStore.onParentalDialogEvent(null, null, "PARENTAL_ERROR_BUILD_STATES_FAILED");
        }
        // Keys are made from the state class, so a later put with the same class replaces the
        // earlier state.
        ClassKey key = FragmentTagFactory.create(CommonScreenState.class);
        ParentalScreenState screenState = new CommonScreenState();
        screenState.owner = this;
        map2.put(key, screenState);
        // The listener is assigned only after every state is registered.
        this.listener = signInPreferenceStore;
    }

    public ParentalControlState2(ParentalControlState.Builder builder) {
        super(builder);
    }

    /**
     * Supplies ParentalControlState2 as the concrete type that build creates.
     */
    public static final class ParentalControlStateBuilder extends ParentalControlState.Builder {
        @Override
        public final ParentalControlState build() {
            return new ParentalControlState2(this);
        }
    }
}
