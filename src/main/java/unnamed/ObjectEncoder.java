/*
 * a ThrowingBiConsumer over a value and an EncoderContext, with no members of its own.
 */
package unnamed;

public interface ObjectEncoder<T> extends ThrowingBiConsumer<T, EncoderContext> {
}
