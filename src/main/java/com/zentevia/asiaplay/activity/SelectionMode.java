/*
 * Defines three stateless selection modes, Auto, Manual and ManualCompatibility, each used through
 * a shared INSTANCE and told apart by type. Each equals accepts any object of its own class, and
 * each hashCode returns a fixed constant, so equal objects always hash alike.
 */
package com.zentevia.asiaplay.activity;

public interface SelectionMode {

    public final class Auto implements SelectionMode {
        /**
         * Since equals checks only the class, a second Auto built elsewhere would still equal this
         * one, though == comparisons hold only for INSTANCE.
         */
        public static final Auto INSTANCE = new Auto();

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Auto)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 742937014;
        }

        public final String toString() {
            return "Auto";
        }
    }

    public final class Manual implements SelectionMode {
        public static final Manual INSTANCE = new Manual();

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Manual)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 1322808845;
        }

        public final String toString() {
            return "Manual";
        }
    }

    public final class ManualCompatibility implements SelectionMode {
        /**
         * ManualCompatibility is distinct from Manual: neither equals the other, since each checks
         * its own class.
         */
        public static final ManualCompatibility INSTANCE = new ManualCompatibility();

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ManualCompatibility)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -356025245;
        }

        public final String toString() {
            return "ManualCompatibility";
        }
    }
}
