/*
 * A closed set of three stateless navigation commands, Previous, Next and Stop, each with a shared
 * INSTANCE. Each class uses value-style equals, hashCode and toString. equals accepts any object
 * of the same class, so a separately made object still equals INSTANCE, and the fixed hash codes
 * keep hashed collections consistent with that.
 */
package unnamed;

public interface NavigationCommand {
    final class PreviousCommand implements NavigationCommand {
        public static final PreviousCommand INSTANCE = new PreviousCommand();

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            // Any two objects of this class are equal, because the class holds no state to
            // compare.
            if(!(other instanceof PreviousCommand)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, so equal objects hash alike; each of the three classes uses a
            // different value.
            return 420366840;
        }

        @Override
        public final String toString() {
            return "Previous";
        }
    }

    final class NextCommand implements NavigationCommand {
        public static final NextCommand INSTANCE = new NextCommand();

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof NextCommand)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -519585164;
        }

        @Override
        public final String toString() {
            return "Next";
        }
    }

    final class StopCommand implements NavigationCommand {
        public static final StopCommand INSTANCE = new StopCommand();

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof StopCommand)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -519422077;
        }

        @Override
        public final String toString() {
            return "Stop";
        }
    }
}
