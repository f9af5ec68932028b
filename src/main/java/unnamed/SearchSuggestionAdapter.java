/*
 * Lists search suggestions for a keyword: one person row holding its own nested list, followed by
 * one row per program whose title shows the keyword in bold. Every row inflates the same
 * item_suggestion layout, and onBindViewHolder shows personLayout or videoLayout depending on the
 * position. onCreateViewHolder looks up the five child views in order and throws, naming the first
 * one that is absent.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.fragment.SearchFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.List;
import java.util.regex.Pattern;
import androidx.viewbinding.ViewBindings;

/**
 * Row 0 holds person suggestions and rows 1 onward hold programs. context, keyword and
 * suggestions must be set before the list binds. A program row's tap goes to itemClickListener, a
 * person's to keywordClickListener.
 */
public final class SearchSuggestionAdapter extends RecyclerView.Adapter {

    /**
     * Used to read the dimension resources for the person list's spacing.
     */
    public FragmentActivity context;

    public GqlSearchKeywordSuggestions suggestions;

    public String keyword;

    public OnGenericItemClickListener<GqlSearchSuggestion> keywordClickListener;

    public SearchFragment.SuggestionItemClickListener itemClickListener;

    @Override
    public final int getItemCount() {
        GqlSearchKeywordSuggestions gqlSearchKeywordSuggestions = suggestions;
        // The extra row is the person row, which is counted even when there are no persons; for
        // example, 3 programs give 4 rows.
        return gqlSearchKeywordSuggestions.getPrograms().size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        final String keyword = this.keyword;
        final GqlSearchKeywordSuggestions gqlSearchKeywordSuggestions = suggestions;

        final RecyclerView personRecyclerView = suggestionViewHolder.personRecyclerView;
        final View personLayout = suggestionViewHolder.personLayout;
        final View videoLayout = suggestionViewHolder.videoLayout;
        FragmentActivity fragmentActivity = context;

        // A new layout manager is set on every bind, including program rows, where the nested list
        // is hidden.
        personRecyclerView.setLayoutManager(new FixedScrollLayoutManager(0));
        // The first row holds the person suggestions, the rest are programs
        if (position == 0) {
            // With no persons the row collapses to GONE and takes no space.
            personLayout.setVisibility(gqlSearchKeywordSuggestions.getPersons().isEmpty() ? View.GONE : View.VISIBLE);
            videoLayout.setVisibility(View.GONE);

            List<GqlSearchSuggestion> persons = gqlSearchKeywordSuggestions.getPersons();
            // A fresh nested adapter is made on each bind of row 0, carrying the current keyword
            // and keywordClickListener.
            PersonSuggestionAdapter adapter = new PersonSuggestionAdapter();
            adapter.itemMargin = 0;
            adapter.itemInterval = 0;
            adapter.persons = persons;
            adapter.keyword = keyword;
            adapter.clickListener = keywordClickListener;

            // The two zeros set above are replaced here by pixel sizes read from dimension
            // resources.
            int margin = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.suggestion_person_item_margin);
            adapter.itemMargin = margin;

            int interval = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.suggestion_person_item_interval);
            adapter.itemInterval = interval;
            personRecyclerView.setAdapter(adapter);
            return;
        }

        // Program rows are shifted by the person row, so position 1 shows programs[0].
        int videoPosition = position - 1;
        GqlSearchSuggestion item = gqlSearchKeywordSuggestions.getPrograms().get(videoPosition);

        personLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        CPTextView videoLayoutTitle = suggestionViewHolder.videoLayoutTitle;
        // The section title appears only above the first program.
        videoLayoutTitle.setVisibility(videoPosition == 0 ? View.VISIBLE : View.GONE);

        CPTextView videoName = suggestionViewHolder.videoTitle;
        String itemTitle = item.getName();
        if (itemTitle != null) {
            // The keyword is escaped as well, so markup typed into the search shows as text.
            // Matching is case-sensitive because the quoted pattern has no flags.
            String keywordSpan = "<b>" + TextUtils.htmlEncode(keyword) + "</b>";
            // Each part between keywords is escaped on its own, so a keyword never matches inside
            // an escape such as &amp;.
            String[] parts = itemTitle.split(Pattern.quote(keyword), -1);
            for (int part = 0; part < parts.length; part++) {
                parts[part] = TextUtils.htmlEncode(parts[part]);
            }
            // Example: the title "Tom & Tommy" with keyword "Tom" splits into "", " & " and "my".
            // Escaping gives "", " &amp; " and "my", and joining yields "<b>Tom</b> &amp;
            // <b>Tom</b>my". The -1 limit keeps trailing empty parts, so "Hit Tom" still ends with
            // the bold span.
            videoName.setText(Html.fromHtml(TextUtils.join(keywordSpan, parts)));
        } else {
            // Clearing the text keeps a recycled row from showing an earlier title.
            videoName.setText(null);
        }
        // Replaced on every bind, so a recycled row clicks through to its current program and
        // index.
        videoLayout.setOnClickListener(
                new SuggestionClickListener(this, item, videoPosition)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        // missingId tracks the id being looked up, so the exception names the first view that is
        // missing.
        int missingId = R.id.personLayout;
        LinearLayout personLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.personLayout);
        if (personLayout != null) {
            missingId = R.id.personRecyclerView;
            RecyclerView personRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.personRecyclerView);
            if (personRecyclerView != null) {
                missingId = R.id.videoLayout;
                LinearLayout videoLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.videoLayout);
                if (videoLayout != null) {
                    missingId = R.id.videoLayoutTitle;
                    CPTextView videoLayoutTitle = (CPTextView) ViewBindings.findChildViewById(view, R.id.videoLayoutTitle);
                    if (videoLayoutTitle != null) {
                        missingId = R.id.videoTitle;
                        CPTextView videoTitle = (CPTextView) ViewBindings.findChildViewById(view, R.id.videoTitle);
                        if (videoTitle != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            SuggestionViewHolder viewHolder = new SuggestionViewHolder((LinearLayout) view);
                            viewHolder.personLayout = personLayout;
                            viewHolder.personRecyclerView = personRecyclerView;
                            viewHolder.videoLayout = videoLayout;
                            viewHolder.videoLayoutTitle = videoLayoutTitle;
                            viewHolder.videoTitle = videoTitle;
                            return viewHolder;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Holds the five child views, which onCreateViewHolder sets right after construction, so
     * binding needs no view lookups.
     */
    public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout personLayout;
        public RecyclerView personRecyclerView;
        public LinearLayout videoLayout;
        public CPTextView videoLayoutTitle;
        public CPTextView videoTitle;

        public SuggestionViewHolder(View view) {
            super(view);
        }
    }
}
