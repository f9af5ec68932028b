/*
 * Three authentication events, each a field-free singleton reached through INSTANCE. Equality
 * depends on the class alone, so any two objects of the same event class are equal, and each class
 * returns a fixed hash code and its own name from toString.
 */
package unnamed;

public interface AuthEvent {

    public final class ForceReset implements AuthEvent {
        public static final ForceReset INSTANCE = new ForceReset();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any ForceReset is equal to this one, even a separately constructed object, because
            // the class has no fields to compare.
            if (!(obj instanceof ForceReset)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash matches the class-only equality: every equal object returns the same
            // value.
            return 1866901076;
        }

        @Override
        public final String toString() {
            return "ForceReset";
        }
    }

    public final class Login implements AuthEvent {
        public static final Login INSTANCE = new Login();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Login)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Each event class uses its own constant, so Login and Logout hash differently from
            // each other and from ForceReset.
            return -1287059399;
        }

        @Override
        public final String toString() {
            return "Login";
        }
    }

    public final class Logout implements AuthEvent {
        public static final Logout INSTANCE = new Logout();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Logout)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1244129606;
        }

        @Override
        public final String toString() {
            return "Logout";
        }
    }
}
