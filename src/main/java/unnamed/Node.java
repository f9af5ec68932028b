/*
 * Linked entry holding a name, a value and the next entry.
 */
package unnamed;

public class Node {
    public String name;
    public Object value;
    public Node next;
}
