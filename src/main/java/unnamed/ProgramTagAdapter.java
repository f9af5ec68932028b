/*
 * Presents a channel program data model through the ItemWrapper accessors. Each accessor reads one
 * field of the model, converts tag info to its generic form, or returns a constant.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.model3.GqlTagInfo;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class ProgramTagAdapter extends ItemWrapper {

    public final ChannelProgramDataModel data;

    public ProgramTagAdapter(ChannelProgramDataModel data) {
        super( data);
        this.data = data;
    }

    // ItemWrapper overrides
    @Override
    public final Object getData() {
        ChannelProgramDataModel data = this.data;
        // Throws if data is null. The other getters read data without any check.
        Intrinsics.checkNotNull(data);
        return data;
    }

    @Override
    public final String getTitle() {
        String id = data.id;
        return id;
    }

    @Override
    public final ProgramAvailability getStatus() {
        // Every item reports AVAILABLE, whatever its data holds.
        ProgramAvailability availabilityStatus = ProgramAvailability.AVAILABLE;
        return availabilityStatus;
    }

    @Override
    public final String getCategory() {
        final PosterInfo posters = data.posters;
        // With no posters, the category is null.
        if (posters != null) {
            return posters.url;
        }
        return null;
    }

    @Override
    public final String getName() {
        String type = data.type;
        return type;
    }

    @Override
    public final GenericTagInfoModel getTagInfo() {
        final GqlTagInfo tagInfo = data.tagInfo;
        GenericTagInfoModel tagInfoModelByAutoValue = null;
        // Tag info is converted only when present, and otherwise null is returned.
        if (tagInfo != null) {
            tagInfoModelByAutoValue = GenericModelUtils.toGenericTagInfoModel(tagInfo);
        }
        return tagInfoModelByAutoValue;
    }

    @Override
    public final String getImageUrl() {
        String titleLocal = data.titleLocal;
        return titleLocal;
    }

    @Override
    public final String getDescription() {
        String id = data.titleEng;
        return id;
    }

    @Override
    public final String getSecondaryLabel() {
        // No secondary label is ever supplied.
        final String s = null;
        return s;
    }
}
