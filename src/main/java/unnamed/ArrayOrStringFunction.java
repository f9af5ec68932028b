/*
 * A function object with two behaviours chosen by functionId. Id 0 acts like a list splice, and
 * any other id lowercases a string. The splice removes up to a count of items from a q8c list in
 * place, inserts the extra arguments at the same spot, and returns the removed items as a new q8c.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

public final class ArrayOrStringFunction extends ugb {
    public final int functionId;

    public ArrayOrStringFunction(int i) {
        this.functionId = i;
    }

    @Override
    public final x6c b(oab context, x6c... args) {
        switch (this.functionId) {
            case 0:
                as6.b(args.length >= 3);
                as6.b(args[0] instanceof q8c);
                q8c listValue = (q8c) args[0];
                int index = (int) qgb.a(args[1]);
                int start;
                // A negative index counts back from the end and is floored at 0, while a positive
                // index is capped at the size, so start always lies in 0..size.
                if (index < 0) {
                    start = Math.max(listValue.b.size() + index, 0);
                } else {
                    start = Math.min(index, listValue.b.size());
                }
                int count = Math.max((int) qgb.a(args[2]), 0);
                ArrayList arrayList = listValue.b;
                // end never passes the list size: with size 5, index -2 and count 4, start is 3
                // and end is min(4, 2) + 3 = 5.
                int end = Math.min(count, arrayList.size() - start) + start;
                ArrayList arrayList2 = new ArrayList(arrayList.subList(start, end));
                // This clears the range from listValue.b itself, so the q8c passed in as args[0]
                // is changed.
                arrayList.subList(start, end).clear();
                ArrayList arrayList3 = new ArrayList();
                for (int i2 = 3; i2 < args.length; i2++) {
                    arrayList3.add(args[i2]);
                }
                // Arguments from the fourth on go in at start, in their given order.
                arrayList.addAll(start, arrayList3);
                return new q8c(arrayList2);
            default:
                as6.b(args.length == 1);
                as6.b(args[0] instanceof d9c);
                // Locale.ENGLISH keeps the case mapping the same whatever the device locale is.
                return new d9c(((d9c) args[0]).b.toLowerCase(Locale.ENGLISH));
        }
    }
}
