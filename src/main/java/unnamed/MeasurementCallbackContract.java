/*
 * Extends CallbackContract without adding any members.
 */
package unnamed;

public interface MeasurementCallbackContract extends CallbackContract {
}
