/*
 * Base class for a schema migration from startVersion to endVersion. Subclasses are expected to
 * override migrate, because the default implementation checks db for null and then always throws
 * MissingImplementationError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class DatabaseMigration {
    public final int endVersion;
    public final int startVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public void migrate(Database db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new MissingImplementationError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
    }
}
