package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalPinViewModelFactory implements androidx.lifecycle.u.b {
    public final ParentalInputPinFragment fragment;

    public ParentalPinViewModelFactory(ParentalInputPinFragment parentalInputPinFragment) {
        this.fragment = parentalInputPinFragment;
    }

    @Override
    public final <T extends ViewModel> T a(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Context applicationContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return (T) new ParentalControlViewModel(new SmsTokenRepository(applicationContext));
    }

    @Override
    public final ViewModel b(Class cls, CreationExtras creationExtras) {
        return ViewModelFactoryHelper.create(this, cls, creationExtras);
    }
}
