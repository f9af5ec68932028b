// Stand-in for Realm's RealmConfiguration (part of the in-memory Realm replacement): the Realm's
// file name, which names its in-memory store, and the mediator of its schema module.
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {
    private final String realmFileName;
    private final RealmProxyMediator schemaMediator;

    private RealmConfiguration(String realmFileName, RealmProxyMediator schemaMediator) {
        this.realmFileName = realmFileName;
        this.schemaMediator = schemaMediator;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    public static class Builder {
        private String fileName = "default.realm";
        private Object module;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        /** Checked only: an in-memory store has no stored schema to migrate. */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        /** The @RealmModule naming the model classes; its mediator is io.realm.<ModuleName>Mediator. */
        public Builder modules(Object baseModule) {
            if (!baseModule.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(baseModule.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            this.module = baseModule;
            return this;
        }

        public RealmConfiguration build() {
            // When modules() was never called, Realm falls back to its default module, which holds
            // every model class. This stub throws instead.
            if (module == null) {
                throw new IllegalStateException("This in-memory Realm needs a schema module: call modules(...).");
            }
            String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                RealmProxyMediator mediator = (RealmProxyMediator) Class.forName(mediatorName).getDeclaredConstructor().newInstance();
                return new RealmConfiguration(fileName, mediator);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not find " + mediatorName, e);
            }
        }
    }
}
