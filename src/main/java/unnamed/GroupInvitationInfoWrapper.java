package unnamed;

import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo;
import kotlin.jvm.internal.Intrinsics;

public final class GroupInvitationInfoWrapper {
    public final String invitationCode;
    public final GroupInvitationCheckInfo groupInvitationInfo;

    /**
     * Both arguments pass through Intrinsics.checkNotNullParameter with their field names before
     * they are stored.
     */
    public GroupInvitationInfoWrapper(String invitationCode, GroupInvitationCheckInfo groupInvitationInfo) {
        Intrinsics.checkNotNullParameter(invitationCode, "invitationCode");
        Intrinsics.checkNotNullParameter(groupInvitationInfo, "groupInvitationInfo");
        this.invitationCode = invitationCode;
        this.groupInvitationInfo = groupInvitationInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupInvitationInfoWrapper)) {
            return false;
        }
        GroupInvitationInfoWrapper groupInvitationInfoWrapper = (GroupInvitationInfoWrapper) obj;
        // Two wrappers are equal only when both fields match under Intrinsics.areEqual. hashCode uses
        // the same two fields, so equal objects get equal hashes.
        if (!Intrinsics.areEqual(this.invitationCode, groupInvitationInfoWrapper.invitationCode)) {
            return false;
        }
        if (Intrinsics.areEqual(this.groupInvitationInfo, groupInvitationInfoWrapper.groupInvitationInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a code hash of 2 and an info hash of 5 give 2*31+5 = 67.
        return this.groupInvitationInfo.hashCode() + (this.invitationCode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GroupInvitationInfoWarp(invitationCode=" + this.invitationCode + ", groupInvitationInfo=" + this.groupInvitationInfo + ")";
    }
}
