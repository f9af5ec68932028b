/*
 * Shows person search suggestions as cast-and-crew cards, each with a photo and a name in which
 * the search keyword is bolded. Margins depend on position: the first and last items get the edge
 * margin on their outer side and the interval margin everywhere else. The constructor loads the
 * margin dimensions, so they are ready before the first bind. Clicks and bind events go to
 * optional listeners.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.image.builder.CastAndCrewImageLoader;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.List;

public class SuggestionPersonRecyclerAdapter extends RecyclerView.Adapter<SuggestionPersonRecyclerAdapter.LocalViewHolder> {
    public Context context;
    public List<GqlSearchSuggestion> suggestions;
    public OnGenericItemClickListener<GqlSearchSuggestion> itemClickListener;
    public OnSendECommerce eCommerceListener;
    public String keyword;
    public int itemMarginEdge = 0;
    public int itemInterval = 0;

    public SuggestionPersonRecyclerAdapter(Context context, List<GqlSearchSuggestion> suggestions, String keyword, OnGenericItemClickListener<GqlSearchSuggestion> itemClickListener, OnSendECommerce eCommerceListener) {
        this.context = context;
        this.suggestions = suggestions;
        this.keyword = keyword;
        this.eCommerceListener = eCommerceListener;
        this.itemClickListener = itemClickListener;
        loadDimensions(context);
    }

    /**
     * Reads both margins in pixels from dimension resources. A later call reloads them, but cards
     * already bound keep their old margins until they are rebound.
     */
    public void loadDimensions(Context context) {
        Resources resources = context.getResources();
        itemMarginEdge = resources.getDimensionPixelSize(R.dimen.suggestion_person_item_margin);
        itemInterval = resources.getDimensionPixelSize(R.dimen.suggestion_person_item_interval);
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalViewHolder localViewHolder = new LocalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_and_crew, parent, false));

        return localViewHolder;
    }

    /**
     * With 3 items, position 0 gets edge left and interval right, position 2 gets interval left
     * and edge right, and position 1 gets the interval on both sides. A single item takes the
     * first branch, so its right margin is the interval. The layout params must be
     * RecyclerView.LayoutParams for the casts to work.
     */
    public final void applyMargins(LocalViewHolder holder, int position) {
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = itemMarginEdge;
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin = itemInterval;
        } else if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = itemInterval;
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin = itemMarginEdge;
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = itemInterval;
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin = itemInterval;
        }
        // The role name line of the cast layout is hidden for every suggestion.
        holder.roleNameView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // suggestions must be non-null; size is called on it directly.
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(final LocalViewHolder holder, final int position) {
        applyMargins(holder, position);

        final GqlSearchSuggestion suggestion = suggestions.get(position);
        // The placeholder is set first, so a recycled card does not show the previous person's
        // photo. A suggestion without a photo URL keeps the placeholder.
        holder.imageView.setImageResource(R.drawable.d4_artboard);

        if (!TextUtils.isEmpty(suggestion.getPhotoUrl())) {
            CastAndCrewImageLoader imageLoader = new CastAndCrewImageLoader();
            imageLoader.setUrl(suggestion.getPhotoUrl())
                    .setImageView(holder.imageView)
                    .loadIntoView();
        }

        // String.replace wraps every exact, case-sensitive occurrence of the keyword in bold tags
        // before Html.fromHtml renders it; e.g. "Lee Min" with keyword "Lee" becomes "<b>Lee</b>
        // Min". A match in a different case is not bolded.
        holder.nameView.setText(Html.fromHtml(suggestion.getName().replace(keyword, "<b>" + keyword + "</b>")));

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
                                               @Override
                                               public void onSingleClick(View v) {
                                                   if (itemClickListener != null) {
                                                       // The position is read at click time, so it reflects
                                                       // list changes made after binding.
                                                       itemClickListener.onItemClick(holder.itemView, suggestion, holder.getBindingAdapterPosition());
                                                   }
                                               }
                                           }
        );

        // Sent on every bind with the adapter position, so rebinding a card sends it again.
        if (eCommerceListener != null) {
            eCommerceListener.onSendEvent(suggestion, position);
        }

    }

    public interface OnSendECommerce {
        void onSendEvent(GqlSearchSuggestion suggestion, final int index);
    }

    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public View roleNameView;

        public LocalViewHolder(View v) {
            super(v);

            // Finds the image, role name and name views once per holder.
            imageView = (ImageView) v.findViewById(R.id.Image);
            roleNameView = v.findViewById(R.id.role_name);
            nameView = (TextView) v.findViewById(R.id.cast_name);
        }
    }
}
