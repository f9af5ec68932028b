/*
 * When run, sets the given user on a properties builder, stores the rights list joined into one
 * UserRight property, and commits with the given force flag.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model.Me;

import java.util.List;

public final class UserRightsUpdateTask implements Runnable {

    public final Me me;
    public final List userRights;
    public final boolean forceUpdate;

    public UserRightsUpdateTask(Context context, Me me, List userRights, boolean forceUpdate) {
        this.me = me;
        this.userRights = userRights;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        UserProperties.Builder builder = new UserProperties.Builder();
        builder.setUser(this.me);
        String joinWithComma = GroupManager.joinWithComma(this.userRights);
        builder.properties.put("UserRight", joinWithComma);
        // The force flag is set before commit, so it applies to this commit.
        builder.forceUpdate = this.forceUpdate;
        builder.commit();
    }
}
