/*
 * Holds the SMS-token repository and three observable outputs for parental OTP handling: the token
 * result, a loading flag and an SMS error. The constructor creates each output empty.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;

public final class ParentalOtpViewModel extends ViewModelBase {
    public final MutableLiveData<GqlSmsTokenOutput> tokenResult;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<SmsError> errorResult;
    public final SmsTokenRepository repository;

    public ParentalOtpViewModel(SmsTokenRepository repository) {
        this.repository = repository;
        tokenResult = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.errorResult = new MutableLiveData<>();
    }
}
