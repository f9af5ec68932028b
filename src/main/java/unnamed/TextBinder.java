/*
 * Callback that, given a line count, gives both texts one gravity when the count is at most one
 * and another gravity otherwise, then sets the two stored strings.
 */
package unnamed;

import kotlin.Unit;

public final class TextBinder implements Callback {

    public final TextPairBinding binding;
    public final String primaryText;
    public final String secondaryText;

    public TextBinder(TextPairBinding binding, String primaryText, String secondaryText) {
        this.binding = binding;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object accept(final Object value) {
        Integer lineCount = (Integer) value;
        TextPairBinding binding = this.binding;
        // A null count takes the multi-line branch.
        if (lineCount != null && lineCount <= 1) {
            binding.primaryView.setGravity(1);
            binding.secondaryView.setGravity(1);
        } else {
            binding.primaryView.setGravity(8388611);
            binding.secondaryView.setGravity(8388611);
        }
        binding.primaryView.setText(this.primaryText);
        binding.secondaryView.setText(this.secondaryText);
        return Unit.INSTANCE;
    }
}
