/*
 * Section view holder that, after the superclass has built the row view, attaches a
 * NoOpClickListener to the movie comment child.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;

public class MovieCommentAdapter<T> extends SectionViewHolder<T> {
    public MovieCommentAdapter(Context context, int i, ContractConfig vectorContractConfig, ItemFactory itemFactory) {
        super(context, i, vectorContractConfig, itemFactory);
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        View createView = super.createView(viewGroup);
        View findViewById = createView.findViewById(R.id.movie_list_comment);
        // Layouts without a movie_list_comment view are returned unchanged.
        if (findViewById != null) {
            findViewById.setOnClickListener(new NoOpClickListener());
        }
        return createView;
    }
}
