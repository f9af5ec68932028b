/*
 * Callback whose kind picks one of two jobs on the owner and payload captured at construction.
 * Kind 0 turns a tap on a playlist's like view into a like or unlike request for that playlist.
 * Any other kind inserts an array of audio preferences through a database connection and returns
 * the new row ids, one per input element.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao_Impl;
import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao_Impl$1;
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import androidx.sqlite.SQLiteStatement;

public final class DispatchFunction implements Callback {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchFunction(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object obj) {
        long j;
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                PlaylistSharerVideosAdapter.SharerVideoViewHolder holder = (PlaylistSharerVideosAdapter.SharerVideoViewHolder) owner;
                PlayListUIModel playlist = (PlayListUIModel) payload;
                View view = (View) obj;
                Checks.checkParameter("it", view);
                // An activated view means the playlist is already liked, so the tap sends UN_LIKE;
                // otherwise it sends LIKE.
                holder.selectionHandler.invoke(view.isActivated() ? SocialProfileViewModel2.PlayListActionType.UN_LIKE : SocialProfileViewModel2.PlayListActionType.LIKE, playlist);
                return UnitValue.INSTANCE;
            default:
                UserPreferAudioDao_Impl userPreferAudioDao_Impl = (UserPreferAudioDao_Impl) owner;
                UserPreferAudio[] userPreferAudioArr = (UserPreferAudio[]) payload;
                DbConnection connection = (DbConnection) obj;
                UserPreferAudioDao_Impl.Companion companion = UserPreferAudioDao_Impl.companion;
                Checks.checkParameter("_connection", connection);
                UserPreferAudioDao_Impl$1 userPreferAudioDao_Impl$1 = userPreferAudioDao_Impl.insertionAdapter;
                userPreferAudioDao_Impl$1.getClass();
                // One prepared statement is reused for every row, and INSERT OR REPLACE overwrites
                // a row that clashes with an existing key.
                SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `user_prefer_audio` (`uid`,`resource_id`,`language`) VALUES (?,?,?)");
                long[] jArr;
                try {
                    int length = userPreferAudioArr.length;
                    jArr = new long[length];
                    // The result array is indexed like the input, so an empty input gives an empty
                    // array without stepping the statement.
                    for (int i = 0; i < length; i++) {
                        UserPreferAudio userPreferAudio = userPreferAudioArr[i];
                        if (userPreferAudio != null) {
                            userPreferAudioDao_Impl$1.bind(statement, userPreferAudio);
                            statement.step();
                            // Reset clears the step state so the same statement can be bound for
                            // the next row.
                            statement.reset();
                            j = CardViewImpl.lastInsertRowId(connection);
                        } else {
                            // Null entries are skipped and marked with -1; for example, input [a,
                            // null, b] gives [idA, -1, idB].
                            j = -1;
                        }
                        jArr[i] = j;
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On failure the statement is closed with the throwable passed in, and the
                        // error is rethrown.
                        ResourceHelper.closeQuietly(statement, th);
                    }
                }
                ResourceHelper.closeQuietly(statement, null);
                return jArr;
        }
    }
}
