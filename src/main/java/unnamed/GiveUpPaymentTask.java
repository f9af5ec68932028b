/*
 * Runnable that, when run, interrupts the given purchase's workload as a user give-up of payment.
 * It passes the stored status listener along with the USER_GIVE_UP type and payload.
 */
package unnamed;

public final class GiveUpPaymentTask implements Runnable {
  public final PlayScenarioHandler purchase;
  public final PlaybackStatus listener;

  public GiveUpPaymentTask(PlayScenarioHandler purchase, PlaybackStatus listener) {
    this.purchase = purchase;
    this.listener = listener;
  }

  @Override // java.lang.Runnable
  public final void run() {
    InterruptType interruptType = InterruptType.USER_GIVE_UP;
    InterruptPayload interruptPayload = InterruptPayload.USER_GIVE_UP_PAYMENT;
    WorkLoadHandler.interruptWorkLoad$default(this.purchase, this.listener,
        interruptType, null, interruptPayload, 4);
  }
}
