/*
 * Base for components that carry an enabled flag, which starts as true, and a reset hook that
 * subclasses must implement.
 */
package unnamed;

public abstract class ToggleableComponent extends SessionAwareComponent {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void onReset();
}
