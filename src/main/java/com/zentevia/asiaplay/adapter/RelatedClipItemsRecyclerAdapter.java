/*
 * Shows related clips as trailer cards, each built from a ClipItem that pairs a key with a
 * material model. Cards are inflated through CardTrailerBinding. Each card shows the material's
 * title and, when posters exist, the medium poster loaded with top crop. setItems copies the
 * incoming list, so later changes to the caller's list do not reach the adapter.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.databinding.CardTrailerBinding;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.CustomImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RelatedClipItemsRecyclerAdapter extends ItemListSetterGetterAdapter<RelatedClipItemsRecyclerAdapter.ClipItem,
        RelatedClipItemsRecyclerAdapter.LocalViewHolder> {
    public ArrayList<ClipItem> clipItems;
    public Context context;
    /**
     * One builder is shared by all binds and cleared before each title, so text from the previous
     * card never carries over.
     */
    public StringBuilder titleBuilder = new StringBuilder();
    public DataItemClickListener<ClipItem> itemClickListener;

    public RelatedClipItemsRecyclerAdapter(Context context, ArrayList<ClipItem> clipItems, DataItemClickListener<ClipItem> itemClickListener) {
        this.context = context;
        this.clipItems = clipItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<ClipItem> getItems() {
        return clipItems;
    }


    @Override
    public int getItemCount() {
        return clipItems.size();
    }

    @Override
    public DataItemClickListener<ClipItem> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setItems(List<ClipItem> items) {
        if (items != null) {
            // A copy is taken, and a null argument becomes an empty list, so getItemCount can
            // still call size.
            clipItems = new ArrayList<>(items);
        } else {
            clipItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void recycleHolder(LocalViewHolder holder) {
    }


    @Override
    public boolean isPlaceholder(ClipItem item) {
        return false;
    }

    @Override
    public void bindItem(LocalViewHolder holder, int position) {
        ClipItem item = clipItems.get(position);
        // The placeholder is set first, so a recycled card shows it instead of the previous clip's
        // poster while the new image loads.
        holder.imageView.setImageResource(R.drawable.ic_d4_image_new);

        String titleText = item.material.title;
        titleBuilder.setLength(0);
        titleBuilder.append(titleText);
        holder.titleView.setText(titleBuilder.toString());

        // With no posters the placeholder stays. Otherwise a fresh loader is built on each bind,
        // given the URL, target view and scale type, and then told to load.
        if (item.material.posters != null) {
            CustomImageLoader customImageLoader = new CustomImageLoader();
            customImageLoader.setUrl(item.material.posters.mediumUrl)
                    .setImageView(holder.imageView)
                    .setScaleType(BaseImageLoader.ImageViewScaleType.TOP_CROP)
                    .loadIntoView();
        }

    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final CardTrailerBinding binding = CardTrailerBinding.inflate(inflater, parent, false);
        return new LocalViewHolder(binding);
    }

    public static class ClipItem {
        public String key;
        public GenericMaterialModel material;

        public ClipItem(String key, GenericMaterialModel material) {
            this.key = key;
            this.material = material;
        }
    }

    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        /**
         * Keeps the image and title views from the binding, so a bind needs no view lookups.
         */
        public LocalViewHolder(CardTrailerBinding binding) {
            super(binding.getRoot());
            this.imageView = binding.image;
            this.titleView = binding.title;
        }
    }
}
