/*
 * A single-method contract that produces a String label from an androidx.media3.common.a value.
 */
package unnamed;

public interface FormatLabelProvider
{
    String formatLabel(androidx.media3.common.a p0);
}
