/*
 * Deferred action that, when run, stores the captured ConfigValue2 in the config's formHandler
 * field, replacing any previous value.
 */
package unnamed;

public final class FieldAssignmentTask implements Action {

    public final AppComponents config;
    public final ConfigValue2 value;

    public FieldAssignmentTask(AppComponents config, ConfigValue2 value) {
        this.config = config;
        this.value = value;
    }

    @Override
    public final void run() {
        this.config.formHandler = this.value;
    }
}
