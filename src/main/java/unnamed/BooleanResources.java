/*
 * Holds two int identifier constants, and one of them is assigned in a static block.
 */
package unnamed;

public final class BooleanResources {
   public static final int abc_action_bar_embed_tabs;
   public static final int abc_config_actionMenuItemAllCaps = 2131034113;

   static {
      // It is assigned here rather than inline, so it is not a compile-time constant and readers
      // fetch it at run time.
      abc_action_bar_embed_tabs = 2131034112;
   }
}
