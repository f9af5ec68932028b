/*
 * Two-argument function, shared as INSTANCE, that runs the supplier through
 * CredentialCancellation.runUnlessCanceled with the given cancellation signal and returns Unit.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignInCancelFunction
  extends AbstractLambda
  implements Function2
{
  public static final SignInCancelFunction INSTANCE = new SignInCancelFunction(2);
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    CancellationSignal localCancellationSignal = (CancellationSignal)paramObject1;
    Supplier localSupplier = (Supplier)paramObject2;
    // Only the supplier is checked for null; the signal is passed on as given.
    Intrinsics.checkNotNullParameter(localSupplier, "f");
    int i = CredentialCancellation.statusCode;
    int j = CredentialProviderGetSignInIntentController.REQUEST_CODE;
    CredentialCancellation.runUnlessCanceled(localCancellationSignal, localSupplier);
    return Unit.INSTANCE;
  }
  
  public SignInCancelFunction(int paramInt)
  {
    // The base receives 2, the same as the number of arguments invoke takes.
    super(paramInt);
  }
}
