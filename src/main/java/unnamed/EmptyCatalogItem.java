/*
 * Catalog item that wraps an object but carries no display data. Every text, image, thumbnail and
 * tag getter returns null, and availability is always AVAILABLE. Callers must therefore handle
 * null for each of those fields.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;

public final class EmptyCatalogItem<T> extends ItemWrapper<T> {
    @Override
    public final GenericTagInfoModel getTagInfo() {
        return null;
    }

    @Override
    public final String getDescriptionText() {
        return null;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final ProgramAvailability getAvailability() {
        return ProgramAvailability.AVAILABLE;
    }

    public EmptyCatalogItem(Object obj) {
        // The wrapped object goes to ItemWrapper unchanged.
        super(obj);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getThumbnailUrl() {
        return null;
    }
}
