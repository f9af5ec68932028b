/*
 * Builds a new list with one fresh wrapper per playlist item, keeping each item's kind: visible
 * and hidden items wrap whatever PlayListUIModel.copyOf returns for their playlist, and empty
 * items keep their message.
 */
package com.zentevia.asiaplay.model.social;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;


public final class PlaylistItemsKt
{
    public static final ArrayList<PlaylistVideoItem> copyItems(List<PlaylistVideoItem> list)
    {
        ArrayList<PlaylistVideoItem> arrayList = new ArrayList<>(list.size());
        for (PlaylistVideoItem item : list)
        {
            PlaylistVideoItem copy;
            if (item instanceof PlaylistVideoItem.VisibleItem)
            {
                copy = new PlaylistVideoItem.VisibleItem(PlayListUIModel.copyOf(((PlaylistVideoItem.VisibleItem) item).getPlayList()));
            }
            else if (item instanceof PlaylistVideoItem.HiddenItem)
            {
                copy = new PlaylistVideoItem.HiddenItem(PlayListUIModel.copyOf(((PlaylistVideoItem.HiddenItem) item).getPlayList()));
            }
            else
            {
                // Any other element, including null, fails every instanceof test, and the copy
                // stops with NoWhenBranchMatchedException.
                if (!(item instanceof PlaylistVideoItem.EmptyItem))
                {
                    throw new NoWhenBranchMatchedException();
                }
                copy = new PlaylistVideoItem.EmptyItem(((PlaylistVideoItem.EmptyItem) item).getMessage());
            }
            arrayList.add(copy);
        }
        // toCollection adds the copies to a second ArrayList and returns that list, not arrayList.
        return CollectionsKt.toCollection(arrayList, new ArrayList());
    }
}
