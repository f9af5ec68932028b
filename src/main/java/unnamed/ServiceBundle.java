/*
 * Groups a PrimaryComponent, SecondaryComponent and TertiaryComponent in final fields. The
 * constructor stores them without checks, so any of them may be null.
 */
package unnamed;

public final class ServiceBundle {

    public final PrimaryComponent firstDependency;
    public final SecondaryComponent secondDependency;
    public final TertiaryComponent thirdDependency;

    public ServiceBundle(PrimaryComponent first, SecondaryComponent second, TertiaryComponent third) {
        this.firstDependency = first;
        this.secondDependency = second;
        this.thirdDependency = third;
    }
}
