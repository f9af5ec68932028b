/*
 * Immutable value type that pairs an icon number with an id and a label. equals, hashCode and
 * toString all read the same three fields, so two buttons with matching fields behave as the same
 * entry in maps and lists.
 */
package unnamed;

public final class ActionButton {

    public final int icon;
    public final String id;
    public final String label;

    public ActionButton(int icon,String id,String label) {
        this.id = id;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ActionButton)) {
                return false;
            } else {
                ActionButton n = (ActionButton)object;
                if (!EqualityChecks.areEqual(this.id, n.id)) {
                    return false;
                } else if (!EqualityChecks.areEqual(this.label, n.label)) {
                    return false;
                } else {
                    return this.icon == n.icon;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Calls id.hashCode() directly, so id must be non-null here, even though equals compares
        // it through EqualityChecks.
        return HashCodeHelper.combine(this.id.hashCode() * 31, 31, this.label) + this.icon;
    }

    @Override
    public final String toString() {
        return DisplayableMessageMapper.appendIntAndChar((new StringBuilder("ActionButton(id=")).append(id).append(", label=").append(label).append(", icon="), this.icon, ')');
    }
}
