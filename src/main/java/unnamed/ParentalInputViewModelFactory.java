/*
 * Builds the view model for the parental input fragment. It ignores the requested class and always
 * returns an SmsTokenViewModel backed by a new SmsTokenRepository.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ParentalInputViewModelFactory implements ViewModelProvider.Factory {

    public final ParentalInputTextFragment fragment;

    public ParentalInputViewModelFactory(ParentalInputTextFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The repository gets the application context, not the fragment's own context.
        Context ctx = this.fragment.I0().getApplicationContext();
        SmsTokenRepository repo = new SmsTokenRepository(ctx);
        // The unchecked cast only holds when the caller asked for a type that SmsTokenViewModel
        // fits.
        return (T) new SmsTokenViewModel(repo);
    }
}
