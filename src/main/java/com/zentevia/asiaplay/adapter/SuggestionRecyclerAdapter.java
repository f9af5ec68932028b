/*
 * Feeds a search-suggestion list whose first row holds a horizontal list of matching persons and
 * whose later rows each show one matching program. All rows inflate the same item layout, and
 * onBindViewHolder picks the row kind by position, showing one container and hiding the other.
 * Person taps come from the nested SuggestionPersonRecyclerAdapter through dispatchPersonClick.
 * Program taps go straight to programClickListener with the program's index in the programs list.
 * The keyword serves both the nested person list and the bolding of matches in program titles.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.databinding.ItemSuggestionBinding;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.regex.Pattern;

public class SuggestionRecyclerAdapter extends RecyclerView.Adapter<SuggestionRecyclerAdapter.LocalViewHolder> {

    public GqlSearchKeywordSuggestions keywordSuggestions;
    public Context context;
    public String keyword;
    public OnGenericItemClickListener<GqlSearchSuggestion> programClickListener;
    public OnGenericItemClickListener<GqlSearchSuggestion> personClickListener;

    public SuggestionRecyclerAdapter(Context context, GqlSearchKeywordSuggestions keywordSuggestions, String keyword, OnGenericItemClickListener<GqlSearchSuggestion> personClickListener, OnGenericItemClickListener<GqlSearchSuggestion> programClickListener) {
        this.context = context;
        this.keywordSuggestions = keywordSuggestions;
        this.keyword = keyword;
        this.programClickListener = programClickListener;
        this.personClickListener = personClickListener;
    }

    /**
     * Handed to the nested person adapter as a method reference; a null personClickListener makes
     * person taps do nothing.
     */
    public final void dispatchPersonClick(View view, GqlSearchSuggestion gqlSearchSuggestion, int position) {
        if (personClickListener != null) {
            personClickListener.onItemClick(view, gqlSearchSuggestion, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the person strip at position 0, so three programs give four rows. The
        // strip row exists even with no persons, and is then hidden.
        return keywordSuggestions.getPrograms().size() + 1;
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemSuggestionBinding binding = ItemSuggestionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new LocalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LocalViewHolder localViewHolder, int position) {
        // A fresh horizontal layout manager is set on every bind. The 300 of extra layout space
        // lets the nested list lay out items beyond its visible edge before they scroll in.
        localViewHolder.personList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        });
        if (position == 0) {
            // Hiding the strip when the persons list is empty leaves row 0 with no visible
            // content.
            localViewHolder.personContainer.setVisibility(keywordSuggestions.getPersons().isEmpty() ? View.GONE : View.VISIBLE);
            localViewHolder.programContainer.setVisibility(View.GONE);
            localViewHolder.personList.setAdapter(new SuggestionPersonRecyclerAdapter(context, keywordSuggestions.getPersons(), keyword, SuggestionRecyclerAdapter.this::dispatchPersonClick, new SuggestionPersonRecyclerAdapter.OnSendECommerce() {
                @Override
                public void onSendEvent(GqlSearchSuggestion gqlSearchSuggestion, int position) {
                    // No event is reported for person selections here.
                }
            }));

        } else {
            // Adapter rows are shifted by one for the person row, so position 1 is program 0.
            int programIndex = position - 1;
            GqlSearchSuggestion program = keywordSuggestions.getPrograms().get(programIndex);
            localViewHolder.personContainer.setVisibility(View.GONE);
            localViewHolder.programContainer.setVisibility(View.VISIBLE);
            // The section label shows only above the first program row.
            localViewHolder.headerLabel.setVisibility(programIndex == 0 ? View.VISIBLE : View.GONE);
            if (program.getName() != null) {
                // Every exact, case-sensitive occurrence of the keyword is bolded. For example,
                // "Iron Man" with "Man" becomes "Iron <b>Man</b>".
                // Each part between keywords is escaped, so "<" or "&" in a title shows as typed.
                String[] parts = program.getName().split(Pattern.quote(keyword), -1);
                for (int part = 0; part < parts.length; part++) {
                    parts[part] = TextUtils.htmlEncode(parts[part]);
                }
                String titleText = TextUtils.join("<b>" + TextUtils.htmlEncode(keyword) + "</b>", parts);
                localViewHolder.titleText.setText(Html.fromHtml(titleText));
            } else {
                localViewHolder.titleText.setText("");
            }
            localViewHolder.programContainer.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (programClickListener != null) {
                        // The captured programIndex is passed on rather than the adapter position,
                        // so listeners can index straight into the programs list.
                        programClickListener.onItemClick(v, program, programIndex);
                    }
                }
            });
        }
    }

    /**
     * Caches the views of one suggestion row; the person and program containers share the layout
     * and are toggled on each bind.
     */
    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout personContainer;
        public RecyclerView personList;
        public LinearLayout programContainer;
        public TextView headerLabel;
        public TextView titleText;

        public LocalViewHolder(ItemSuggestionBinding binding) {
            super(binding.getRoot());
            personContainer = binding.personLayout;
            personList = binding.personRecyclerView;
            programContainer = binding.videoLayout;
            headerLabel = binding.videoLayoutTitle;
            titleText = binding.videoTitle;
        }
    }
}
