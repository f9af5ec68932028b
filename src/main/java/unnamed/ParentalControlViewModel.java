/*
 * Holds a SmsTokenRepository and three MutableLiveData holders, for validate output, update output
 * and state. The constructor creates each holder empty, and nothing in this class posts a value to
 * them.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput;

public final class ParentalControlViewModel extends ViewModel {
    public final SmsTokenRepository repository;
    public final MutableLiveData<SmsError> parentalState;
    public final MutableLiveData<GqlUpdateParentalControlOutput> updateOutput;
    public final MutableLiveData<GqlValidateParentalControlOutput> validateOutput;

    public ParentalControlViewModel(SmsTokenRepository smsTokenRepository) {
        this.repository = smsTokenRepository;
        this.validateOutput = new MutableLiveData<>();
        this.updateOutput = new MutableLiveData<>();
        this.parentalState = new MutableLiveData<>();
    }
}
