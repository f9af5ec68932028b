/*
 * Lists cast and crew members as cards inflated from item_cast_and_crew, each with a photo, a
 * name, and a role label shown only for directors. The director check picks one drawable that
 * serves both as the image shown straight away and as the loader's placeholder, so the fallback
 * image matches the person's role. Each bind of a non-null person also reports that person and the
 * position to an optional e-commerce callback.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCastAndCrewType;
import com.zentevia.asiaplay.image.builder.CastAndCrewImageLoader;

import java.util.List;

public class GenericCastAndCrewItemRecyclerAdapter extends ItemListSetterGetterAdapter<GenericPersonModel, GenericCastAndCrewItemRecyclerAdapter.LocalViewHolder> {
    public List<GenericPersonModel> items;
    public DataItemClickListener<GenericPersonModel> clickListener;

    /**
     * Optional; when it is null, no e-commerce event is sent.
     */
    public OnSendECommerce eCommerceListener;
    public Context context;

    /**
     * Called on each bind of a non-null person, with that person's position in the list.
     */
    public interface OnSendECommerce {
        public void sendECommerce(GenericPersonModel person, int position);
    }

    public GenericCastAndCrewItemRecyclerAdapter(Context context, List<GenericPersonModel> items, DataItemClickListener<GenericPersonModel> clickListener, OnSendECommerce eCommerceListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.eCommerceListener = eCommerceListener;
        // Only the application context is kept, so the adapter holds no reference to the caller's
        // Activity; a null context throws here.
        this.context = context.getApplicationContext();
    }


    @Override
    public List<GenericPersonModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DataItemClickListener<GenericPersonModel> getItemClickListener() {
        return clickListener;
    }

    @Override
    public void setItems(List<GenericPersonModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        @Deprecated
        public TextView characterName;
        public TextView castName;
        /**
         * Typed as View because only its visibility is changed.
         */
        public View roleName;

        public LocalViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.Image);
            roleName = itemView.findViewById(R.id.role_name);
            castName = (TextView) itemView.findViewById(R.id.cast_name);
            characterName = (TextView) itemView.findViewById(R.id.character_name);
        }
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_cast_and_crew, parent, false);
        return new LocalViewHolder(itemView);
    }

    @Override
    public void bindPlaceholder(LocalViewHolder holder) {

    }

    @Override
    public boolean isPlaceholder(GenericPersonModel item) {
        return false;
    }

    @Override
    public void bindItem(final LocalViewHolder holder, int position) {
        final GenericPersonModel person = items.get(position);
        // True only for a non-null person whose type is non-empty and equals the DIRECTOR type; a
        // null person fails the emptiness check, so person.type is never read. For example, a type
        // matching DIRECTOR gives the director drawable and a visible role label, while any other
        // type gives the artboard drawable and hides the label.
        boolean isDirector = !TextUtils.isEmpty(person != null ? person.type : "") && person.type.equals(GenericCastAndCrewType.DIRECTOR.getType());

        // One resource serves both as the image shown straight away and as the loader's
        // placeholder, so a recycled row never shows the previous person's photo while the new one
        // loads.
        int resId = isDirector ? R.drawable.d4_director : R.drawable.d4_artboard;
        //set image url
        holder.image.setImageResource(resId);
        String photoUrl = person != null ? person.photoUrl : "";
        new CastAndCrewImageLoader().setUrl(photoUrl)
                .setImageView(holder.image)
                .setPlaceholder(resId)
                .loadIntoView();

        //show role label only for directors
        holder.roleName.setVisibility(isDirector ? View.VISIBLE : View.GONE);

        //set cast name
        holder.castName.setText(person != null && person.name != null ? person.name : "");

        // Skipped for a null person; otherwise it fires on every bind, so a row that scrolls back
        // into view is reported again.
        if(eCommerceListener != null && person != null) {
            eCommerceListener.sendECommerce(person, position);
        }
    }
}
