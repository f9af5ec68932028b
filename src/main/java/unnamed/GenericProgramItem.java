/*
 * Presents a GenericProgramModel through the ItemWrapper interface using two models. The one given
 * to the base class, read back through item, supplies the id, titles, tag info and poster.
 * programModel supplies getData and getType. Availability is always AVAILABLE and the label always
 * null.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;

public final class GenericProgramItem extends ItemWrapper {
    public final GenericProgramModel programModel;

    public GenericProgramItem(GenericProgramModel model, GenericProgramModel programModel) {
        super(model);
        this.programModel = programModel;
    }

    @Override
    public final Object getData() {
        return programModel;
    }

    @Override
    public final String getTitleEng() {
        // These casts rely on the constructor having handed the base class a GenericProgramModel.
        return ((GenericProgramModel) item).titleEng;
    }

    @Override
    public final String getTitle() {
        return ((GenericProgramModel) item).title;
    }

    @Override
    public final GenericTagInfoModel getTagInfo() {
        return ((GenericProgramModel) item).tagInfo;
    }

    @Override
    public final ProgramAvailability getAvailability() {
        return ProgramAvailability.AVAILABLE;
    }

    @Override
    public final String getPosterUrl() {
        // Null posters yield a null URL instead of an exception; the medium-size URL is the one
        // returned.
        if (((GenericProgramModel) item).posters != null) {
            return ((GenericProgramModel) item).posters.mediumUrl;
        }
        return null;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final String getType() {
        return programModel.type;
    }

    @Override
    public final String getId() {
        return ((GenericProgramModel) item).id;
    }
}
