/*
 * Single-method callback that receives one result of a CallbackResult subtype.
 */
package unnamed;

public interface ResultCallback<C extends CallbackResult> {
    void accept(C c);
}
