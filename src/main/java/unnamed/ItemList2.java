/*
 * Raw List contract extended with two accessors and a flush method.
 */
package unnamed;

import java.util.List;

public interface ItemList2 extends List {
    List<?> listForReading();

    Object getRaw();

    void flush();
}
