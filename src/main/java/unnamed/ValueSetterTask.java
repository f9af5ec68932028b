/*
 * Runnable that stores a preset value into a ValueBox.Holder when it runs, leaving the assignment
 * to whoever executes it.
 */
package unnamed;

public final class ValueSetterTask implements Runnable {
    public final ValueBox.Holder holder;
    public final Object value;

    public ValueSetterTask(ValueBox.Holder holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        this.holder.value = this.value;
    }
}
