/*
 * Holds one object and, when finish is called, casts it to SectionViewHolder and calls its finish
 * handler.
 */
package unnamed;

public final class ObjectDelegate {
    public final Object target;

    public ObjectDelegate(Object obj) {
        this.target = obj;
    }

    public void finish() {
        ((SectionViewHolder) this.target).handleFinish();
    }
}
