/*
 * Holds a user's sign-in state, identifier, device id and right-status list as one value, with
 * equality, hashing and text form built from all four fields.
 */
package unnamed;

import java.util.ArrayList;

public final class UserClientInfo {
    public final boolean isSignIn;
    public final String userIdentifier;
    public final String deviceId;
    public final ArrayList userRightStatus;

    public UserClientInfo(String userIdentifier, String deviceId, ArrayList userRightStatus, boolean isSignIn) {
        this.isSignIn = isSignIn;
        this.userIdentifier = userIdentifier;
        this.deviceId = deviceId;
        this.userRightStatus = userRightStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserClientInfo)) {
            return false;
        }
        UserClientInfo userClientInfo = (UserClientInfo) obj;
        // The two strings may be null, but userRightStatus is compared with equals, so it must be
        // non-null, and list order counts.
        return this.isSignIn == userClientInfo.isSignIn && RuntimeChecks.areEqual(this.userIdentifier, userClientInfo.userIdentifier) && RuntimeChecks.areEqual(this.deviceId, userClientInfo.deviceId) && this.userRightStatus.equals(userClientInfo.userRightStatus);
    }

    @Override
    public final int hashCode() {
        int i = (this.isSignIn ? 1231 : 1237) * 31;
        String str = this.userIdentifier;
        int hashCode = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.deviceId;
        // Uses 1231 and 1237 as Boolean.hashCode does, then folds in each field times 31: signed
        // in, both strings null and an empty list give ((1231*31)*31)*31 + 1 = 36672722.
        return this.userRightStatus.hashCode() + ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "UserClientInfo(signIn=" + this.isSignIn + ", userIdentifier=" + this.userIdentifier + ", deviceId=" + this.deviceId + ", userRightStatus=" + this.userRightStatus + ")";
    }
}
