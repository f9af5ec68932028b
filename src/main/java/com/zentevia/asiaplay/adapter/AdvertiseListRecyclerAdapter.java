/*
 * Binds a list of pool items into ad rows inflated from item_adlist, each showing an image
 * requested with the item's subtitle as its URL and the item's title. Null entries count as
 * placeholders and get the default drawable with no text. Clicks go to the listener given at
 * construction. Each finished image load flags the row as loaded and then fires the inherited
 * impression callback.
 */
package com.zentevia.asiaplay.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.image.CommonImageLoadingListener;
import com.zentevia.asiaplay.image.builder.CustomImageLoader;

import java.util.List;

public class AdvertiseListRecyclerAdapter<T> extends ItemListSetterGetterAdapter<GenericPoolDataModel<T>, AdvertiseListRecyclerAdapter.LocalViewHolder> {
    /**
     * The list is held as given, not copied; setItems replaces the reference.
     */
    public List<GenericPoolDataModel<T>> items;
    public DataItemClickListener<GenericPoolDataModel<T>> clickListener;

    public AdvertiseListRecyclerAdapter(List<GenericPoolDataModel<T>> items, DataItemClickListener<GenericPoolDataModel<T>> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public List<GenericPoolDataModel<T>> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public DataItemClickListener<GenericPoolDataModel<T>> getItemClickListener() {
        return clickListener;
    }

    @Override
    public void setItems(List<GenericPoolDataModel<T>> items) {
        // Only swaps the reference; unlike the sibling adapters, no change notification is sent
        // from here.
        this.items = items;
    }


    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public LocalViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.Image);
            title = (TextView) itemView.findViewById(R.id.title_view);
        }
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_adlist, parent, false);
        return new LocalViewHolder(itemView);
    }

    @Override
    public void bindPlaceholder(LocalViewHolder holder) {
        // Both views are reset so a recycled holder shows nothing of the item it last displayed.
        holder.image.setImageResource(R.drawable.ic_d4_image_new);
        holder.title.setText("");
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<T> item) {
        return item == null;
    }

    @Override
    public void bindItem(final LocalViewHolder holder, int position) {
        // A missing list or a null entry returns early without touching the holder.
        if(items == null) return;

        final GenericPoolDataModel<T> item = items.get(position);
        if(item == null) return;

        //set image url
        holder.image.setImageResource(R.drawable.ic_d4_image_new);
        // The default drawable goes in first and the loaded flag is cleared before the request, so
        // a recycled row never shows or reports the previous item's poster while the new one
        // loads.
        holder.itemView.setTag(R.id.tag_poster_loaded, false);
        new CustomImageLoader()
                .setUrl(item.getSubtitle())
                .setImageView(holder.image)
                .setLoadingListener(new CommonImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Runs only on a completed load: the row is flagged as loaded first, then
                        // the impression callback, if one is set, is told.
                        holder.itemView.setTag(R.id.tag_poster_loaded, true);
                        if (impressionCallback != null) {
                            impressionCallback.onImpression();
                        }
                    }
                })
                .loadIntoView();

        //set title
        holder.title.setText(item.getTitle());

    }
}
