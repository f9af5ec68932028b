/*
 * View model holding the repository, live data for the SMS token output, and live data for SMS
 * errors.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;

public final class SmsTokenViewModel extends ViewModel {
   public final SmsTokenRepository repository;
   public final SafeLiveData<GqlSmsTokenOutput> smsTokenLiveData;
   public final SafeLiveData<SmsError> errorLiveData;
   public final SafeLiveData errorEvents;

   public SmsTokenViewModel(SmsTokenRepository repository) {
      this.repository = repository;
      this.smsTokenLiveData = new SafeLiveData<>();
      this.errorLiveData = new SafeLiveData<>();
      // errorEvents is the same object as errorLiveData, exposed under a raw type.
      this.errorEvents = this.errorLiveData;
   }
}
