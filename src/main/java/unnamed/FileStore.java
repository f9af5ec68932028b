package unnamed;

import java.io.File;

/**
 * Keyed by StoreKey: one method resolves a key to a File and the other saves an entry under a key.
 */
public interface FileStore {
   File resolveFile(StoreKey key);

   void save(StoreKey key, io1 entry);

   public interface Tag {
   }
}
