/*
 * Payment-flow state holder that, on initialize, registers four states, each built with this
 * holder and keyed by FragmentTagFactory.a applied to a class, then keeps the callback and
 * listener.
 */
package unnamed;

public final class ComponentFactoryMap extends StateHolder {
    public ComponentFactoryMap(Builder builder) {
        super(builder);
    }

    @Override
    public final void initialize(PaymentFlow.Callback callback, PaymentFlow.Listener listener) {
        states.put(FragmentTagFactory.a(ProxyBase.class), new PaymentPlanState(this));
        states.put(FragmentTagFactory.a(CheckoutStepFragment.class), new CheckoutPaymentFragment(this));
        states.put(FragmentTagFactory.a(PaymentBaseState.class), new PaymentResultState(this));
        states.put(FragmentTagFactory.a(BaseState.class), new PaymentOrderState(this));

        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Adds nothing to PaymentFlowConfig; it is the type the constructor takes.
     */
    public static final class Builder extends PaymentFlowConfig {
    }
}
