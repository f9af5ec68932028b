/*
 * Enumerates three fixed category values, with ordinals in declaration order.
 */
package com.zentevia.vcms.model3

enum class CategoryType {
    INITIAL, ACTION, FAIL
}
