/*
 * Supplies a Media3 DataSource through createDataSource.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

public interface DataSourceFactory {
    DataSource createDataSource();
}
