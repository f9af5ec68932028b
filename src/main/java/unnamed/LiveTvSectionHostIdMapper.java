/*
 * Maps a PlayerSection value to the resource id of the live TV container that hosts it, returned
 * as a boxed Integer through UnaryFunction; the callable-reference base only receives the
 * constructor arguments.
 */
package unnamed;

import com.zentevia.asiaplay.activity.PlayerSection;

import kotlin.NoWhenBranchMatchedException;

public final class LiveTvSectionHostIdMapper extends BoundCallableReference implements UnaryFunction {
    public LiveTvSectionHostIdMapper(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        PlayerSection p0 = (PlayerSection) o;
        int sectionHostId;
        switch (p0) {
            case Epg:
                sectionHostId = com.zentevia.asiaplay.R.id.live_tv_epg_section_host;
                break;
            case ChatRoom:
                sectionHostId = com.zentevia.asiaplay.R.id.live_tv_chat_room_section_host;
                break;
            case Player:
                sectionHostId = com.zentevia.asiaplay.R.id.live_tv_player_section_host;
                break;
            // Any section other than the three handled ones throws instead of yielding an id.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sectionHostId;
    }
}
