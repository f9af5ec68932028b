package com.zentevia.asiaplay.contract;

public interface MyListDeletionViewItr extends IViewInterface {
    /**
     * used to notify count has changed
     * @param selectedCount selected count
     * @param totalCount total count
     */
    @Deprecated
    void onSelectionChanged(int selectedCount, int totalCount);

    /**
     * Receives the selected count and the total, which is -1 until the full size is known.
     */
    void onSelectionCountChanged(int selectedCount, int totalCount);

    void showProgress();

    void hideProgress();
}
