/*
 * Drives a vertical RecyclerView of selectable items inside a root view, and fades a top and a
 * bottom mask view according to how far the first and last laid-out rows cross borders set in from
 * the list's edges. show() must run first: it stores the two insets, finds the views, attaches the
 * scroll listener and sets a linear layout manager. setItems() then installs an adapter whose row
 * click sends the item's payload to the listener and hides the picker. All visibility changes go
 * through updateVisibility(), which forces the root to GONE when there is no adapter or it has no
 * items.
 */
package com.zentevia.asiaplay.controller;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.DataItemClickListener;

import java.util.List;

/**
 * Controls a season picker list whose top and bottom edges fade out behind masks.
 */
public class SeasonPickerControl {
    public Context context;
    /**
     * Scratch rect reused for the top row and then the bottom row on every mask update, so after
     * updateMasks it holds the bottom row's bounds.
     */
    public Rect childRect = new Rect();
    public Rect parentRect = new Rect();
    public View topView;
    public View topMask;
    public View bottomMask;
    public RecyclerView recyclerView;
    public View closeButton;
    /**
     * Pixel insets from the list's top and bottom edges, and also the distance over which each
     * mask fades from 0 to full alpha.
     */
    public int topOffset, bottomOffset;

    /**
     * The title is shown in the row, and the payload is what the click listener receives.
     */
    public interface PickableItem {
        CharSequence getTitle();

        Object getPayload();
    }

    public SeasonPickerControl(Context context) {
        this.context = context;
    }

    /**
     * Does not change visibility by itself. Each call runs initViews again, which adds one more
     * scroll listener to the RecyclerView it finds.
     */
    public void show(View root, int topMaskHeight, int bottomMaskHeight) {
        this.topOffset = topMaskHeight;
        this.bottomOffset = bottomMaskHeight;
        topView = root;
        initViews(root);
        closeButton = topView.findViewById(R.id.button_close);
    }

    public void hide() {
        // Needs show() to have run, because updateVisibility reads recyclerView and topView.
        updateVisibility(View.GONE);
    }

    public boolean hasAdapter() {
        return topView != null && recyclerView != null && recyclerView.getAdapter() != null;
    }

    public boolean isVisible() {
        return topView != null && topView.getVisibility() == View.VISIBLE;
    }

    public void initViews(View root) {
        topMask = root.findViewById(R.id.top_mask);
        bottomMask = root.findViewById(R.id.bottom_mask);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Masks are recomputed only on scroll events, not when items are set. updateMasks
                // ignores its argument and reads the field.
                updateMasks(SeasonPickerControl.this.recyclerView);
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void updateMasks(RecyclerView recyclerView) {
        // getChildCount counts laid-out rows, not adapter items, so with zero or one row the masks
        // keep their previous state.
        int childCount = this.recyclerView.getChildCount();
        if (childCount > 1) {
            View topChild, bottomChild;
            topChild = this.recyclerView.getChildAt(0);
            bottomChild = this.recyclerView.getChildAt(childCount - 1);
            this.recyclerView.getGlobalVisibleRect(parentRect);
            boolean topChildVisible = topChild.getGlobalVisibleRect(childRect);
            // With the list's global top at 100 and topOffset 40, areaTopBorder is 140.
            int areaTopBorder = parentRect.top + topOffset, areaBottomBorder = parentRect.bottom - bottomOffset;
            float alpha;
            if (topChildVisible && areaTopBorder <= childRect.top) {
                // Top item's top is within the top border.
                // No need to mask the top.
                topMask.setVisibility(View.GONE);
                topMask.setAlpha(0f);
            } else {
                if (topOffset > 0) {
                    // Continuing that example, a top row at 110 gives diff 30 and alpha 0.75,
                    // while a row at 90 gives diff 50, which is at least 40, so alpha is 1.
                    int diff = areaTopBorder - childRect.top;
                    if (diff > 0) {
                        if (diff >= topOffset) {
                            alpha = 1f;
                        } else {
                            alpha = (float) diff / topOffset;
                        }
                    } else {
                        alpha = 0f;
                    }
                } else {
                    // Means no masking.
                    alpha = 0f;
                }
                // The mask is made visible even when alpha works out to 0.
                topMask.setVisibility(View.VISIBLE);
                topMask.setAlpha(alpha);
            }
            // childRect is overwritten here with the bottom row's bounds before the comparison
            // reads it.
            if (bottomChild.getGlobalVisibleRect(childRect) && childRect.bottom <= areaBottomBorder) {
                // Bottom item's bottom is within the bottom border.
                bottomMask.setVisibility(View.GONE);
                bottomMask.setAlpha(0f);
            } else {
                if (bottomOffset > 0) {
                    // With the list's global bottom at 800 and bottomOffset 40, the border is 760,
                    // so a bottom row ending at 780 gives diff 20 and alpha 0.5.
                    int diff = childRect.bottom - areaBottomBorder;
                    if (diff > 0) {
                        // Bottom item reaches past the bottom border.
                        if (diff < bottomOffset) {
                            alpha = (float) diff / bottomOffset;
                        } else {
                            alpha = 1f;
                        }
                    } else {
                        // Bottom item does not reach past the border.
                        alpha = 0f;
                    }
                } else {
                    // Means no masking.
                    alpha = 0f;
                }
                bottomMask.setVisibility(View.VISIBLE);
                bottomMask.setAlpha(alpha);
            }
        }
    }

    /**
     * The requested visibility applies only when an adapter with at least one item exists;
     * otherwise the root is GONE whatever was asked.
     */
    public void updateVisibility(int visibility) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            topView.setVisibility(View.GONE);
            return;
        }
        int childCount = adapter.getItemCount();
        if (childCount == 0) {
            topView.setVisibility(View.GONE);
            return;
        }

        topView.setVisibility(visibility);
    }

    /**
     * Replaces any earlier adapter and keeps a reference to the given list. Callers still need
     * updateVisibility(View.VISIBLE) to show the picker.
     */
    public void setItems(List<PickableItem> items, DataItemClickListener itemListener) {
        recyclerView.setAdapter(new LocalAdapter(items, itemListener));
    }

    /**
     * closeButton is looked up in show(), so this does nothing before show() or when the layout
     * lacks that id.
     */
    public void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public class LocalAdapter extends RecyclerView.Adapter<LocalAdapter.LocalViewHolder> {
        public List<PickableItem> items;
        public DataItemClickListener itemListener;

        public LocalAdapter(List<PickableItem> items, DataItemClickListener itemListener) {
            this.items = items;
            this.itemListener = itemListener;
        }

        /**
         * The listener runs before the picker hides and gets the payload, not the PickableItem.
         * itemListener must be non-null.
         */
        public final void onItemClick(PickableItem item, int position, View view) {
            itemListener.onItemClick(view, item.getPayload(), position);
            SeasonPickerControl.this.hide();
        }


        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(LocalViewHolder holder, int position) {
            final PickableItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            // The click lambda captures the item and position that were current when this row was
            // bound.
            holder.itemView.setOnClickListener((view) -> onItemClick(item, position, view));
        }

        @NonNull
        @Override
        public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_season_pick, parent, false);
            return new LocalViewHolder(view);
        }

        public class LocalViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public LocalViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }
}
