/*
 * Carries a credit flag; a null constructor argument becomes false.
 */
package com.zentevia.asiaplay.event

/**
 * 當使用權有效期異動通知事件
 */
class CreditChangeEvent(credit: Boolean?) {
    var credit: Boolean

    init {
        this.credit = credit ?: false
    }
}
