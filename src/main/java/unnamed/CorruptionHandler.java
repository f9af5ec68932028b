/*
 * Contract that receives a DataStore CorruptionException and returns an Object for it.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler<T> {
    Object handleCorruption(CorruptionException corruptionException);
}
