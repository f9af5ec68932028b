/*
 * Copies only the two date fields of a GqlCurationPackage into a new GqlCurationPackageUpdateTime
 * and leaves the rest behind.
 */
@file:JvmName("GqlCurationPackageUpdateTimeKt")

package com.zentevia.asiaplay.cloud.model3

fun GqlCurationPackage.toGqlCurationPackageUpdateTime(): GqlCurationPackageUpdateTime {
    return GqlCurationPackageUpdateTime(
        publishedDate = this.publishedDate,
        updatedDate = this.updatedDate,
    )
}
