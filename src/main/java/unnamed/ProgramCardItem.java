/*
 * Adapts GenericProgramModel data to the ItemWrapper getters of a program card. Most getters read
 * the item handed to the superclass, while getType and getItem read programModel, the
 * constructor's second argument, so the two models may differ. Availability is always AVAILABLE
 * and the description always null. The poster is the medium URL, or null when posters is null.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;

public final class ProgramCardItem extends ItemWrapper<GenericProgramModel> {

    public final GenericProgramModel programModel;

    public ProgramCardItem(GenericProgramModel model, GenericProgramModel std) {
        super(model);
        this.programModel = std;
    }


    @Override
    public final String getId() {
        return item.id;
    }

    @Override
    public final ProgramAvailability getAvailability() {
        return ProgramAvailability.AVAILABLE;
    }

    @Override
    public final String getPosterUrl() {
        return item.posters != null ? item.posters.mediumUrl : null;
    }

    @Override
    public final String getTitle() {
        return item.title;
    }

    @Override
    public final String getTitleEng() {
        return item.titleEng;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final String getType() {
            return programModel.type;
        }

    @Override
    public final GenericProgramModel getItem() {
        return programModel;
    }

    @Override
    public final GenericTagInfoModel getTagInfo() {
        return item.tagInfo;
    }
}
