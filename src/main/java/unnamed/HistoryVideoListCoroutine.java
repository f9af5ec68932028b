/*
 * Coroutine body that does not suspend and publishes a history list to a view model. create and
 * invoke copy the view model and the list into a fresh instance and run it at once. invokeSuspend
 * passes the list to historyLiveData.k and returns Unit.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.viewmodel.social.PlaylistEditorViewModel$historyVideoList$1", f = "PlaylistEditorViewModel.kt", l = {}, m = "invokeSuspend")
public final class HistoryVideoListCoroutine extends SuspendLambda implements Function2 {
   // Supplies historyLiveData, the only part of the view model this body uses.
   public final PlaylistEditorViewModel viewModel;
   // Handed to the LiveData as the same list object; no copy is made here.
   public final List<GenericProgramModel> history;

   public HistoryVideoListCoroutine(PlaylistEditorViewModel viewModel, List<GenericProgramModel> history, Continuation<? super HistoryVideoListCoroutine> continuation) {
      // The arity 2 matches the scope and continuation arguments that invoke takes.
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
      this.history = history;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Each launch gets its own instance carrying the same view model and list.
      return (Continuation<Unit>) (Continuation) new HistoryVideoListCoroutine(this.viewModel, this.history, (Continuation) continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Creates the instance for the scope and runs its body straight away with Unit as the
      // result.
      return ((HistoryVideoListCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.b(result);
      LiveData historyLiveData = this.viewModel.historyLiveData;
      List<GenericProgramModel> history = this.history;
      // The list is passed on exactly as received, so a later change to the same list object by
      // the caller shows through the LiveData value.
      historyLiveData.k(history);
      history.toString();
      int logLevel = CPLog.LOG_LEVEL;
      return Unit.INSTANCE;
   }
}
