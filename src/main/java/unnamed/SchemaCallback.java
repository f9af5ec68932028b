/*
 * Abstract set of hooks for creating, opening, upgrading, downgrading, migrating and validating a
 * database schema. It carries a version and two hash strings that are fixed at construction.
 */
package unnamed;

public abstract class SchemaCallback implements SchemaDelegate {
    public final int version;
    public final String hash;
    public final String legacyHash;

    public SchemaCallback(int version, String hash, String legacyHash) {
        this.version = version;
        this.hash = hash;
        this.legacyHash = legacyHash;
    }

    /**
     * Result of validateSchema: whether the schema passed, plus a message.
     */
    public static final class ValidationResult {
        public final boolean valid;
        public final String message;

        /**
         * The constructor takes message before valid, the opposite of the field order.
         */
        public ValidationResult(String message, boolean valid) {
            this.valid = valid;
            this.message = message;
        }
    }

    public abstract void onCreateTables(DatabaseConnection connection);

    public abstract void onDowngradeSchema(DatabaseConnection connection);

    public abstract void onOpenSchema(DatabaseConnection connection);

    public abstract void onPostMigrate(DatabaseConnection connection);

    public abstract void onPreMigrate(DatabaseConnection connection);

    public abstract void onUpgradeSchema(DatabaseConnection connection);

    public abstract ValidationResult validateSchema(DatabaseConnection connection);
}
