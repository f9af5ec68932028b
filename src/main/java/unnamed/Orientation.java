package unnamed;

public enum Orientation {
    Portrait("Portrait"),
    Landscape("Landscape");

    public static final class Companion {
        public Companion() {
        }

        public static Orientation fromValue(String value) {
            Orientation orientation = Portrait;
            if (value.equals(orientation.getValue())) {
                return orientation;
            }

            orientation = Landscape;
            if (value.equals(orientation.getValue())) {
                return orientation;
            }

            return null;
        }
    }

    Orientation(String str) {
        this.value = str;
    }

    private static final gd2 ENTRIES = ev2.a(values());

    public static final Orientation.Companion Companion = new Companion();

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
