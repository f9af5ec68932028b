/*
 * Converts between the GraphQL program model and the local live-TV model in two directions.
 * toPosterSet keeps only the small and home key visual URLs and the background colour of a
 * GqlPosters. toGqlProgram builds a new GqlProgram from a ChannelProgramDataModel, with its title,
 * posters and player info built as new sub-objects. The poster mapping is lossy, because every
 * size except the home key visual is filled from the single small URL.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlPlayerInfo;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class ProgramMappingsKt {
    public static final ChannelIcon toPosterSet(GqlPosters gqlPosters) {
        // Both functions throw on a null receiver, but every nested poster may be null.
        Intrinsics.checkNotNullParameter(gqlPosters, "<this>");
        GqlPosters.Poster small = gqlPosters.small;
        String homeKeyVisualUrl = null;
        // A missing poster gives a null URL instead of an exception; the same holds for the home
        // key visual below.
        String smallUrl = small != null ? small.photoUrl : null;
        GqlPosters.Poster homeKeyVisual = gqlPosters.homeKeyVisual;
        if (homeKeyVisual != null) {
            homeKeyVisualUrl = homeKeyVisual.photoUrl;
        }
        return new ChannelIcon(smallUrl, homeKeyVisualUrl, gqlPosters.backgroundColor);
    }

    public static final GqlProgram toGqlProgram(ChannelProgramDataModel channelProgramDataModel) {
        GqlPosters gqlPosters;
        Intrinsics.checkNotNullParameter(channelProgramDataModel, "<this>");
        // tags and tagInfo are assigned by reference, so the result shares those objects with the
        // source model.
        GqlProgram gqlProgram = new GqlProgram();
        gqlProgram.id = channelProgramDataModel.id;
        gqlProgram.type = channelProgramDataModel.type;
        gqlProgram.status = channelProgramDataModel.status;
        // The title object is always created, even when both the local and English titles are
        // null.
        GqlResourceTitle gqlResourceTitle = new GqlResourceTitle();
        gqlResourceTitle.local = channelProgramDataModel.titleLocal;
        gqlResourceTitle.eng = channelProgramDataModel.titleEng;
        gqlProgram.title = gqlResourceTitle;
        gqlProgram.synopsis = channelProgramDataModel.synopsis;
        gqlProgram.rating = channelProgramDataModel.rating;
        gqlProgram.tags = channelProgramDataModel.tags;
        gqlProgram.tagInfo = channelProgramDataModel.tagInfo;
        ChannelIcon channelIcon = channelProgramDataModel.posters;
        if (channelIcon != null) {
            gqlPosters = new GqlPosters();
            gqlPosters.backgroundColor = channelIcon.backgroundColor;
            // Poster objects are created from the icon's URLs whether or not those URLs are null.
            gqlPosters.homeKeyVisual = new GqlPosters.Poster(channelIcon.homeKeyVisual);
            // One Poster instance is shared by six size fields, so changing it through any one of
            // them changes all of them.
            GqlPosters.Poster poster = new GqlPosters.Poster(channelIcon.small);
            gqlPosters.keyVisual = poster;
            gqlPosters.extraLarge = poster;
            gqlPosters.large = poster;
            gqlPosters.medium = poster;
            gqlPosters.small = poster;
            gqlPosters.thumbnail = poster;
        } else {
            // Posters are the only nested part that can be null, whereas title and playerInfo are
            // always set.
            gqlPosters = null;
        }
        gqlProgram.posters = gqlPosters;
        GqlPlayerInfo gqlPlayerInfo = new GqlPlayerInfo();
        gqlPlayerInfo.videoId = channelProgramDataModel.videoId;
        gqlPlayerInfo.videoCode = channelProgramDataModel.videoCode;
        gqlProgram.playerInfo = gqlPlayerInfo;
        return gqlProgram;
    }
}
