package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class SharedViewModel extends jf9 {
   public final AccountRepository repository;
   public final ng8 sharedState;
   public final ta7 readOnlyState;

   public SharedViewModel(AccountRepository repository) {
      this.repository = repository;
      this.sharedState = og8.b(new ChangePasswordUiState(0));
      this.readOnlyState = ox4.b(this.sharedState);
   }

   public static final class ViewModelFactory implements androidx.lifecycle.u.b {
      public final Context context;

      public ViewModelFactory(Context context) {
         this.context = context;
      }

      @Override
      public final <T extends jf9> T a(Class<T> modelClass) {
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         return (T) new SharedViewModel(new AccountRepository(this.context));
      }

      @Override
      public final jf9 b(Class modelClass, on5 extras) {
         return j2.a(this, modelClass, extras);
      }
   }
}
