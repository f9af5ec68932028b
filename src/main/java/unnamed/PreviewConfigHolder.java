/*
 * Carries a preview experience config in a single public final field.
 */
package unnamed;

public final class PreviewConfigHolder {

    public final PreviewExperienceConfig config;

    public PreviewConfigHolder(PreviewExperienceConfig config) {
        this.config = config;
    }

}
