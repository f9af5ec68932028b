/*
 * Load-complete callback pairing a section manager with one section view holder. When the holder
 * reports completion, it reads the manager's listener at that moment and passes this holder to it.
 */
package unnamed;

public final class ActionRunner implements SectionViewHolder.LoadCompleteCallback {
    public final HomeCurationSectionManager manager;
    public final SectionViewHolder holder;


    @Override
    public final void onComplete() {
        SectionViewHolder holder = this.holder;
        SectionStateListener listener = this.manager.listener;
        listener.onLoadComplete(holder);
    }

    public ActionRunner(HomeCurationSectionManager homeCurationSectionManager, SectionViewHolder sectionViewHolder) {
        this.manager = homeCurationSectionManager;
        this.holder = sectionViewHolder;
    }
}
