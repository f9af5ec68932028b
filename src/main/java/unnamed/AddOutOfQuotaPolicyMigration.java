/*
 * Database migration from version 11 to 12 that adds an integer out_of_quota_policy column to the
 * workspec table.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AddOutOfQuotaPolicyMigration extends ik5 {
   public static final AddOutOfQuotaPolicyMigration MIGRATION_11_12 = new AddOutOfQuotaPolicyMigration(11, 12);

   public AddOutOfQuotaPolicyMigration(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   @Override
   public final void a(mm8 database) {
      Intrinsics.checkNotNullParameter(database, "");
      // The DEFAULT 0 gives existing rows a value, which the NOT NULL constraint requires.
      database.E("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
   }
}
