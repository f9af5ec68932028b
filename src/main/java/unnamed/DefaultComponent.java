/*
 * Convenience subclass whose no-argument constructor supplies ComponentConfigs.defaultConfig() to
 * ConfiguredComponent.
 */
package unnamed;

public final class DefaultComponent extends ConfiguredComponent {

   public DefaultComponent() {
      super(ComponentConfigs.defaultConfig());
   }

   public DefaultComponent(ComponentConfig componentConfig) {
      super(componentConfig);
   }
}
