/*
 * Runnable that interrupts the worker's workload as a user give-up, passing the state handler and
 * the USER_GIVE_UP payment payload.
 */
package unnamed;

public final class GiveUpRunnable implements Runnable {
    public final ProcessingWorker worker;
    public final ContentStateHandler stateHandler;

    public GiveUpRunnable(ProcessingWorker processingWorker, ContentStateHandler stateHandler) {
        this.worker = processingWorker;
        this.stateHandler = stateHandler;
    }

    @Override
    public final void run() {
        WorkLoadHandler.interruptWorkLoad(this.worker, this.stateHandler, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
    }
}
