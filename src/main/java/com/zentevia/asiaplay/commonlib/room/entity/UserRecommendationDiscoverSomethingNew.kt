/*
 * Holds a genre and optional uid with a count that starts at 1 and an optional row id. Equality
 * and hashing use only genre and uid, so instances that differ just in count or rowId are equal.
 */
package com.zentevia.asiaplay.commonlib.room.entity

class UserRecommendationDiscoverSomethingNew(
    val genre: String,
    val uid: String?) {

    var rowId: Long? = null

    var count: Int = 1

    override fun toString(): String {
        return "UserRecommendationDiscoverSomethingNew { " +
                "\ngenre= $genre" +
                " \ncount= $count" +
                " \nuid= $uid" +
                " \n}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as UserRecommendationDiscoverSomethingNew

        if (genre != other.genre) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        var ret = genre.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so a null uid still hashes
        // without throwing.
        ret = 31 * ret + uid.hashCode()
        return ret
    }
}
