/*
 * Adapts a GenericProgramModel to the item-wrapper interface, reading id, title, type, tag info
 * and poster from the wrapped model while getData returns a second model given separately.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

public final class ProgramModelItem extends ItemWrapper {
    public final GenericProgramModel alternateModel;

    /**
     * The first model is the one the getters read; the second is returned only by getData.
     */
    public ProgramModelItem(GenericProgramModel genericProgramModel, GenericProgramModel genericProgramModel2) {
        super(genericProgramModel);
        this.alternateModel = genericProgramModel2;
    }

    @Override
    public final String getId() {
        return ((GenericProgramModel) this.item).id;
    }

    @Override
    public final String getPosterUrl() {
        Object item = this.item;
        // Returns null when the model has no posters; otherwise the medium-size URL.
        if (((GenericProgramModel) item).posters != null) {
            return ((GenericProgramModel) item).posters.mediumUrl;
        }
        return null;
    }

    @Override
    public final String getType() {
        return ((GenericProgramModel) this.item).type;
    }

    @Override
    public final GenericTagInfoModel getTagInfo() {
        return ((GenericProgramModel) this.item).tagInfo;
    }

    @Override
    public final String getTitle() {
        return ((GenericProgramModel) this.item).title;
    }

    @Override
    public final String getTitleEng() {
        return ((GenericProgramModel) this.item).titleEng;
    }

    @Override
    public final String getSubtitle() {
        // Always null for program items.
        return null;
    }

    @Override
    public final Object getData() {
        // Returns the alternate model, not the wrapped item.
        return this.alternateModel;
    }

    @Override
    public final ProgramAvailability getAvailability() {
        // Only UNPUBLISHED maps to UNAVAILABLE; every other status, null included, maps to
        // AVAILABLE.
        if (((GenericProgramModel) this.item).status == GenericResourceStatus.UNPUBLISHED) {
            return ProgramAvailability.UNAVAILABLE;
        }
        return ProgramAvailability.AVAILABLE;
    }
}
