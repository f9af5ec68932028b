/*
 * Declares the fixed set of user right constants, eight in all.
 */
package com.zentevia.asiaplay.cloud.model3

enum class GqlUserRight {
    FR,

    SS,

    SGO,

    SL,

    SGM,

    TP,

    TV,

    VIP
}
