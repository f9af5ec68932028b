/*
 * ViewModel built around an AccountRepository. It holds an ng8 state made from
 * ChangePasswordUiState(0) and a ta7 state derived from it by ox4.b. The nested factory builds the
 * repository from a Context, so the ViewModel can be obtained through ViewModelProvider.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class SharedViewModel extends ViewModel {
   public final AccountRepository repository;
   public final ng8 sharedState;
   public final ta7 readOnlyState;

   public SharedViewModel(AccountRepository repository) {
      this.repository = repository;
      this.sharedState = og8.b(new ChangePasswordUiState(0));
      this.readOnlyState = ox4.b(this.sharedState);
   }

   public static final class ViewModelFactory implements ViewModelProvider.Factory {
      public final Context context;

      public ViewModelFactory(Context context) {
         this.context = context;
      }

      @Override
      public final <T extends ViewModel> T create(Class<T> modelClass) {
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         // Whatever class is requested, a SharedViewModel with a new repository comes back, and
         // modelClass is only null-checked.
         return (T) new SharedViewModel(new AccountRepository(this.context));
      }

      @Override
      public final ViewModel create(Class modelClass, CreationExtras extras) {
         // The overload with extras delegates to j2.a with this factory.
         return j2.a(this, modelClass, extras);
      }
   }
}
