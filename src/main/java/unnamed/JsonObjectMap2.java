/*
 * JSON object node whose named members live in a JsonObjectMap. add and both addProperty overloads
 * replace a null value with ff4.v, so a null is never stored. Equality and hash code come only
 * from the members map.
 */
package unnamed;

public final class JsonObjectMap2 extends cf4 {
    public final JsonObjectMap<String, cf4> members = new JsonObjectMap<String, cf4>(false);

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another JsonObjectMap2 with equal members is equal; other node types never are.
        return (object instanceof JsonObjectMap2) && ((JsonObjectMap2)object).members.equals(this.members);
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final void add(String property, cf4 value) {
        if (value == null) {
            value = ff4.v;
        }
        this.members.put(property, value);
    }

    public final void addProperty(String property, Number number) {
        // Numbers and strings are wrapped in JsonScalar before being stored through add.
        cf4 element = number == null ? ff4.v : new JsonScalar(number);
        this.add((String)property, element);
    }

    public final void addProperty(String property, String string) {
        cf4 element = string == null ? ff4.v : new JsonScalar(string);
        this.add((String)property, element);
    }

    public final cf4 get(String memberName) {
        return (cf4)this.members.get(memberName);
    }
}
