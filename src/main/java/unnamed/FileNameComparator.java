package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * The FileNameComparator used to sort the files by file name in descending order.
 */
public final class FileNameComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // The operands are swapped to give descending order, so "b.log" sorts before "a.log". The
        // comparison is case-sensitive.
        return ((File) rhs).getName().compareTo(((File) lhs).getName());
    }
}
