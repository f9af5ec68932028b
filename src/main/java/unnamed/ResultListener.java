/*
 * Callback interface that receives a PurchaseFlowState result.
 */
package unnamed;

public interface ResultListener {
    void onResult(PurchaseFlowState purchaseFlowState);
}
