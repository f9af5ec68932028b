/*
 * Contract for keeping access and refresh tokens and reporting whether a user is logged in.
 */
package com.zentevia.asiaplay.cloud.token;

import com.zentevia.asiaplay.cloud.model.AccessToken;

public interface TokenHelperInterface {
    AccessToken loadAccessToken(long requestTimestamp);
    void saveAccessToken(AccessToken token);
    String getRefreshToken();
    String getAccessToken();
    boolean isLoggedIn();
}
