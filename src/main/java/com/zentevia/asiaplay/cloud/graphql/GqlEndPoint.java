/*
 * Names the asset folders for each group of GraphQL files: GqlCacheManager.buildQuery reads a
 * query from path and its fragments from path plus "/fragment". all() returns a new array in
 * declaration order.
 */
package com.zentevia.asiaplay.cloud.graphql;

public enum GqlEndPoint {
    PROGRAM("api/program"),
    MEMBERSHIP_PROGRAM("api/membershipprogram"),
    MEMBERSHIP("api/membershipparentalcontrol"),
    MEMBERSHIP_ENTRY("api/membershipentry"),
    INBOX_NOTIFICATION("api/inbox/notification"),
    INBOX_DEVICE("api/inbox/device"),
    PAYMENT("api/payment"),
    MISC("api/misc");

    public String path;

    GqlEndPoint(String path) {
        this.path = path;
    }

    public static GqlEndPoint[] all() {
        return new GqlEndPoint[]{PROGRAM, MEMBERSHIP_PROGRAM, MEMBERSHIP, MEMBERSHIP_ENTRY,
                INBOX_NOTIFICATION, INBOX_DEVICE, PAYMENT, MISC};
    }
}
