/*
 * Callback that receives a work spec together with its work result.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(WorkSpec workSpec, WorkResult result);
}
