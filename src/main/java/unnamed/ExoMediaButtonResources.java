/*
 * Integer resource ids for media button opacity percentages, disabled and enabled.
 */
package unnamed;

public final class ExoMediaButtonResources {

  public static final int  exo_media_button_opacity_percentage_disabled =	2131427341;
  public static final int  exo_media_button_opacity_percentage_enabled = 2131427342;
}
