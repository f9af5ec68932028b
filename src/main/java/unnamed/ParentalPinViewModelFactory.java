/*
 * Builds the parental control view model for the PIN input fragment. The model is backed by a
 * repository created from the fragment's application context.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ParentalPinViewModelFactory implements ViewModelProvider.Factory {
    public final ParentalInputPinFragment fragment;

    public ParentalPinViewModelFactory(ParentalInputPinFragment parentalInputPinFragment) {
        this.fragment = parentalInputPinFragment;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The requested class is not checked: every request gets a ParentalControlViewModel, so
        // the cast holds only when that type is asked for.
        return (T) new ParentalControlViewModel(new SmsTokenRepository(applicationContext));
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // Delegates to the interface default, which forwards to the single-argument create.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }
}
