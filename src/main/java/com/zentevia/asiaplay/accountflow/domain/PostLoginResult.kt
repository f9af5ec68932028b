package com.zentevia.asiaplay.accountflow.domain

import com.zentevia.asiaplay.cloud.model.Me

/**
 * Result of the post-login pipeline.
 */
sealed class PostLoginResult {

    /**
     * Post-login pipeline completed.
     *
     * @param me the logged-in [Me] loaded via getMe().
     */
    data class Success(val me: Me) : PostLoginResult()

    /**
     * getMe failed; fallback login cleanup executed.
     */
    data object GetMeFailed : PostLoginResult()
}
