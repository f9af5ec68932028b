/*
 * A callback that receives an emitter and may throw any Throwable.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingConsumer<T> {
   void accept(SingleCreate2.Emitter emitter) throws Throwable;
}
