/*
 * Passes its argument straight to TextFieldIconDelegate and adds no behavior.
 */
package unnamed;

public final class TextInputDelegate extends TextFieldIconDelegate {
    public TextInputDelegate(com.google.android.material.textfield.a aVar) {
        super(aVar);
    }
}
