package com.zentevia.asiaplay.cloud.apiparam;

/**
 * Asks the server to grant the download permission even when its conditions are not met.
 */
public class ForceBodyParam {
    public boolean force;

    public ForceBodyParam(boolean force) {
        this.force = force;
    }
}
