/*
 * Presents a GenericProgramModel through the ItemWrapper card interface. Most getters read the
 * model passed to the superclass as wrapped, while getModel and getProgramType read the second
 * model stored in programModel. The two arguments may be the same object or different ones.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

public final class GenericProgramCardItem extends ItemWrapper {
    public final GenericProgramModel programModel;

    public GenericProgramCardItem(GenericProgramModel model, GenericProgramModel model1) {
        programModel = model1;
        super(model);
    }

    @Override
    public final Object getModel() {
        return programModel;
    }

    @Override
    public final String getProgramId() {
        return ((GenericProgramModel) wrapped).id;
    }

    @Override
    public final ProgramAvailability getAvailability() {
        // Only UNPUBLISHED maps to UNAVAILABLE; every other status, including null, counts as
        // available.
        if (((GenericProgramModel) wrapped).status == GenericResourceStatus.UNPUBLISHED) {
            return ProgramAvailability.UNAVAILABLE;
        }
        return ProgramAvailability.AVAILABLE;
    }

    @Override
    public final String getPosterUrl() {
        Object program;
        Object o = program = this.wrapped;
        // A model without posters yields null instead of throwing.
        if (((GenericProgramModel) program).posters != null) {
            return ((GenericProgramModel) o).posters.mediumUrl;
        }
        return null;
    }

    @Override
    public final String getProgramType() {
        return programModel.type;
    }

    @Override
    public final GenericTagInfoModel getTagInfo() {
        return ((GenericProgramModel) wrapped).tagInfo;
    }

    @Override
    public final String getTitle() {
        return ((GenericProgramModel) wrapped).title;
    }

    @Override
    public final String getTitleEnglish() {
        return ((GenericProgramModel) wrapped).titleEng;
    }

    @Override
    public final String getSubtitle() {
        // These cards have no subtitle.
        return null;
    }
}
