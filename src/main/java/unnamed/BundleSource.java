package unnamed;

import android.os.Bundle;

public interface BundleSource {

    String getKey();
    Bundle getExtras();
    boolean isAvailable();
}
