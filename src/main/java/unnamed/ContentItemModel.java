/*
 * Presents a live-TV program model through the item wrapper's accessors, with a second program
 * model acting as the source object. Most accessors read fields of the wrapped item, which is cast
 * back to its program type on each call. The second model supplies only the source and the
 * description, and status is always available with no badge.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class ContentItemModel extends ItemWrapper {
    /**
     * The second program model; it is returned as the source and its type is read as the
     * description.
     */
    public final ChannelProgramDataModel fallback;

    public ContentItemModel(ChannelProgramDataModel channelProgramDataModel, ChannelProgramDataModel channelProgramDataModel2) {
        super(channelProgramDataModel);
        this.fallback = channelProgramDataModel2;
    }

    @Override // unnamed.ItemWrapper
    public final Object getSource() {
        return this.fallback;
    }

    @Override // unnamed.ItemWrapper
    public final String getTitle() {
        return ((ChannelProgramDataModel) this.item).id;
    }

    @Override // unnamed.ItemWrapper
    public final ProgramAvailability getStatus() {
        return ProgramAvailability.AVAILABLE;
    }

    @Override // unnamed.ItemWrapper
    public final String getSubtitle() {
        // Returns null when the item has no posters, so callers must handle a missing subtitle.
        if (((ChannelProgramDataModel) this.item).posters != null) {
            return ((ChannelProgramDataModel) this.item).posters.url;
        }
        return null;
    }

    @Override // unnamed.ItemWrapper
    public final String getDescription() {
        return this.fallback.type;
    }

    @Override // unnamed.ItemWrapper
    public final GenericTagInfoModel getTagInfo() {
        // Converted to the generic tag model only when present; otherwise null.
        if (((ChannelProgramDataModel) this.item).tagInfo != null) {
            return GenericModelUtils.toGenericTagInfoModel(((ChannelProgramDataModel) this.item).tagInfo);
        }
        return null;
    }

    @Override // unnamed.ItemWrapper
    public final String getImageUrl() {
        return ((ChannelProgramDataModel) this.item).titleEng;
    }

    @Override // unnamed.ItemWrapper
    public final String getThumbnailUrl() {
        return ((ChannelProgramDataModel) this.item).titleEng;
    }

    @Override // unnamed.ItemWrapper
    public final String getBadge() {
        return null;
    }
}
