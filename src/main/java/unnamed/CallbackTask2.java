/*
 * Provides a value chosen by kind. Kind 0 turns off the loading indicator of a CropImageFragment
 * target and returns Unit. Any other kind builds an SQLiteOpenHelper from a SQLiteHelperConfig
 * target. The target's runtime type must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentevia.asiaplay.fragment.CropImageFragment;

import java.io.File;
import kotlin.Unit;

public final class CallbackTask2 implements ValueProvider {
    public final int kind;
    public final Object target;

    public CallbackTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0: {
                CropImageFragment fragment = (CropImageFragment)this.target;
                fragment.setLoadingVisible(false);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteHelperConfig config = (SQLiteHelperConfig)this.target;
                SQLiteOpenHelper openHelper;
                // A named database with useNoBackupDirectory set is opened by absolute path inside
                // the context's no-backup files directory. Otherwise the name is passed through
                // unchanged, so a null name also lands in the else branch.
                if (config.databaseName != null && config.useNoBackupDirectory) {
                    File hasNoBackupFilesDir = config.context.getNoBackupFilesDir();
                    File databaseFile = new File(hasNoBackupFilesDir, config.databaseName);
                    Context hasNoBackupContext = config.context;
                    String databaseFileAbsolutePath = databaseFile.getAbsolutePath();
                    // Each branch builds its own DatabaseRef and forwards the callback and
                    // encryption flag from the config unchanged.
                    SQLiteHelperConfig.DatabaseRef cursorFactory = new SQLiteHelperConfig.DatabaseRef();
                    DatabaseHandle.Callback callback = config.callback;
                    boolean openParamsEncryptionEnabled = config.openParamsEncryptionEnabled;
                    openHelper = new SQLiteHelperConfig.OpenHelper(hasNoBackupContext, databaseFileAbsolutePath, cursorFactory, callback, openParamsEncryptionEnabled);
                } else {
                    Context context = config.context;
                    String databaseName = config.databaseName;
                    SQLiteHelperConfig.DatabaseRef cursorFactory = new SQLiteHelperConfig.DatabaseRef();
                    DatabaseHandle.Callback callback = config.callback;
                    boolean openParamsEncryptionEnabled = config.openParamsEncryptionEnabled;
                    openHelper = new SQLiteHelperConfig.OpenHelper(context, databaseName, cursorFactory, callback, openParamsEncryptionEnabled);
                }

                // Write-ahead logging is applied after construction in both branches, so the
                // returned helper always carries the config's setting.
                openHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return openHelper;
            }
        }
    }
}
