/*
 * Declares UTMUtils with one nested class, UTMParameters. Neither class has any members.
 */
package com.zentevia.asiaplay.utils

class UTMUtils {
    class UTMParameters

}
