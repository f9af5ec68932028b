/*
 * Value object for an episode picker screen: seasons, the chosen season, episode range tabs, the
 * chosen tab, the episode list, the current episode id, a loading flag and a page size. copy
 * builds a changed instance, with mask bits choosing which fields keep the old state's values.
 * equals and hashCode both cover all eight fields, so two states built from equal lists compare
 * equal. The no-argument constructors give an empty, not-loading state with 40 episodes per page.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.player.model.SeasonItem;

public final class EpisodePickerUiState {
    public final List<SeasonItem> seasons;
    public final int selectedSeasonIndex;
    public final List<EpisodeRange> episodeTabs;
    public final int selectedTabIndex;
    public final List<EpisodeItem> episodes;
    /**
     * May be null; the copy check and hashCode both allow that.
     */
    public final String currentEpisodeId;
    public final boolean isLoading;
    /**
     * Set to 40 by the default constructors; copy never changes it.
     */
    public final int episodesPerPage;

    public EpisodePickerUiState(List<SeasonItem> seasons, int selectedSeasonIndex, List<EpisodeRange> episodeTabs, int selectedTabIndex, List<EpisodeItem> episodes, String currentEpisodeId, boolean isLoading, int episodesPerPage) {
        this.seasons = seasons;
        this.selectedSeasonIndex = selectedSeasonIndex;
        this.episodeTabs = episodeTabs;
        this.selectedTabIndex = selectedTabIndex;
        this.episodes = episodes;
        this.currentEpisodeId = currentEpisodeId;
        this.isLoading = isLoading;
        this.episodesPerPage = episodesPerPage;
    }

    // Bits of mask select which fields are taken from the given state instead of the arguments.
    public static EpisodePickerUiState copy(EpisodePickerUiState state, int selectedSeasonIndex, List episodeTabs, int selectedTabIndex, List episodes, String currentEpisodeId, boolean isLoading, int mask) {
        // seasons and episodesPerPage always come from state, since no parameter can replace them.
        List<SeasonItem> seasons = state.seasons;
        // Example: mask 2 | 16 = 18 keeps the old season index and episodes and takes the passed
        // tabs, tab index, episode id and loading flag.
        if ((mask & 2) != 0) {
            selectedSeasonIndex = state.selectedSeasonIndex;
        }
        List episodeTabs2 = episodeTabs;
        if ((mask & 4) != 0) {
            episodeTabs2 = state.episodeTabs;
        }
        int selectedTabIndex2 = selectedTabIndex;
        if ((mask & 8) != 0) {
            selectedTabIndex2 = state.selectedTabIndex;
        }
        List episodes2 = episodes;
        if ((mask & 16) != 0) {
            episodes2 = state.episodes;
        }
        String currentEpisodeId2 = currentEpisodeId;
        if ((mask & 32) != 0) {
            currentEpisodeId2 = state.currentEpisodeId;
        }
        boolean isLoading2 = isLoading;
        if ((mask & 64) != 0) {
            isLoading2 = state.isLoading;
        }
        int episodesPerPage = state.episodesPerPage;
        state.getClass();
        // A null list fails here. This includes a null argument whose mask bit was clear, while
        // currentEpisodeId may be null.
        Intrinsics.checkNotNullParameter(seasons, "seasons");
        Intrinsics.checkNotNullParameter(episodeTabs2, "episodeTabs");
        Intrinsics.checkNotNullParameter(episodes2, "episodes");
        return new EpisodePickerUiState(seasons, selectedSeasonIndex, episodeTabs2, selectedTabIndex2, episodes2, currentEpisodeId2, isLoading2, episodesPerPage);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EpisodePickerUiState) {
                EpisodePickerUiState episodePickerUiState = (EpisodePickerUiState) obj;
                // Lists are compared with areEqual, which is null-safe and uses their equals, so
                // element-wise equality counts.
                if (Intrinsics.areEqual(this.seasons, episodePickerUiState.seasons) && this.selectedSeasonIndex == episodePickerUiState.selectedSeasonIndex && Intrinsics.areEqual(this.episodeTabs, episodePickerUiState.episodeTabs) && this.selectedTabIndex == episodePickerUiState.selectedTabIndex && Intrinsics.areEqual(this.episodes, episodePickerUiState.episodes) && Intrinsics.areEqual(this.currentEpisodeId, episodePickerUiState.currentEpisodeId) && this.isLoading == episodePickerUiState.isLoading && this.episodesPerPage == episodePickerUiState.episodesPerPage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order. The three lists are dereferenced directly,
        // so they must be non-null.
        int hashCode = (this.episodes.hashCode() + ((((this.episodeTabs.hashCode() + (((this.seasons.hashCode() * 31) + this.selectedSeasonIndex) * 31)) * 31) + this.selectedTabIndex) * 31)) * 31;
        String str = this.currentEpisodeId;
        // A null id adds 0; the booleans add 1231 and 1237, the same values Boolean.hashCode uses.
        return ((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.isLoading ? 1231 : 1237)) * 31) + this.episodesPerPage;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EpisodePickerUiState(seasons=");
        sb.append(this.seasons);
        sb.append(", selectedSeasonIndex=");
        sb.append(this.selectedSeasonIndex);
        sb.append(", episodeTabs=");
        sb.append(this.episodeTabs);
        sb.append(", selectedTabIndex=");
        sb.append(this.selectedTabIndex);
        sb.append(", episodes=");
        sb.append(this.episodes);
        sb.append(", currentEpisodeId=");
        sb.append(this.currentEpisodeId);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", episodesPerPage=");
        sb.append(this.episodesPerPage);
        sb.append(")");
        return sb.toString();
    }

    public EpisodePickerUiState() {
        this(0);
    }

    /**
     * marker is ignored; every call builds the same empty state.
     */
    public EpisodePickerUiState(int marker) {
        this(EmptyList.INSTANCE, 0, EmptyList.INSTANCE, 0, EmptyList.INSTANCE, null, false, 40);
    }
}
