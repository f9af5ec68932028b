package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;

/**
 * Holds its fragment strongly and writes -1 into its columnCount on every onChanged callback.
 */
public final class SeeAllProgramObserver extends RecyclerView.AdapterDataObserver
{
    public final SimpleSeeAllProgramFragment fragment;

    public SeeAllProgramObserver(SimpleSeeAllProgramFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged()
    {
        this.fragment.columnCount = -1;
    }
}
