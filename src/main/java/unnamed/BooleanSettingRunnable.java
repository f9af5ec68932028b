/*
 * Defers a call to AppInstanceStore.applySetting with a stored Boolean until some thread or
 * executor runs it, always passing true as the second argument.
 */
package unnamed;

public final class BooleanSettingRunnable implements Runnable {
    public final Boolean value;
    public final AppInstanceStore owner;

    public BooleanSettingRunnable(AppInstanceStore appInstanceStore, Boolean bool) {
        this.value = bool;
        this.owner = appInstanceStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.applySetting(this.value, true);
    }
}
