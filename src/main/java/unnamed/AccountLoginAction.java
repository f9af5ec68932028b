/*
 * Defines every action the sign-in flow can receive, as an abstract base with one final nested
 * class per action. Actions with no data are reached through a shared INSTANCE, while the others
 * are immutable holders whose public final fields are set once in the constructor. Each subclass
 * overrides equals, hashCode and toString so that two actions with equal fields compare equal and
 * hash alike. Every class whose name ends in ResultReceived carries an AccountResult, or a
 * LoginResult in the third-party case. The remaining actions carry strings, booleans, a
 * LoginProvider or a list of login options.
 */
package unnamed;

import com.zentevia.asiaplay.accountflow.model.AccountLoginOption;
import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class AccountLoginAction {

    /**
     * Action with no data. The constructor is not private, so more instances can exist beside
     * INSTANCE. For that reason equals accepts any BackPressed instance rather than relying on
     * identity.
     */
    public static final class BackPressed extends AccountLoginAction {
        public static final BackPressed INSTANCE = new BackPressed();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(obj instanceof BackPressed)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant. With no fields, every instance must return the same hash to stay
            // consistent with equals accepting any BackPressed.
            return -382237350;
        }

        @Override
        public final String toString() {
            return "BackPressed";
        }
    }

    /**
     * Wraps the AccountResult of the create-account step. The constructor rejects a null result at
     * once, which is why hashCode and toString can use result without a null check.
     */
    public static final class CreateAccountResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public CreateAccountResultReceived(AccountResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateAccountResultReceived)) {
                return false;
            }
            CreateAccountResultReceived that = (CreateAccountResultReceived) obj;
            // Intrinsics.areEqual is a null-safe comparison. It is true when both sides are null
            // and otherwise uses equals on the left side.
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "CreateAccountResultReceived(result=" + this.result + ")";
        }
    }

    /**
     * Pairs a required AccountResult with sign-in config details that may be null. Only result is
     * checked in the constructor.
     */
    public static final class LoginConfigResultReceived extends AccountLoginAction {

        public final AccountResult result;
        public final AccountSignInConfig details;

        public LoginConfigResultReceived(AccountResult result, AccountSignInConfig accountSignInConfig) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
            this.details = accountSignInConfig;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginConfigResultReceived)) {
                return false;
            }
            LoginConfigResultReceived that = (LoginConfigResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.details, that.details)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The result hash is multiplied by 31 and then the details hash is added, with 0 used
            // for null details. For example, a result hashing to 2 with null details gives 2*31+0
            // = 62.
            int baseHash = this.result.hashCode() * 31;
            AccountSignInConfig localDetails = this.details;
            return localDetails == null ? baseHash + 0 : baseHash + localDetails.hashCode();
        }

        @Override
        public final String toString() {
            String resultStr = this.result.toString();
            // String.valueOf prints "null" when details is absent instead of throwing.
            String detailsStr = String.valueOf(this.details);
            StringBuilder sb = new StringBuilder();
            sb.append("LoginConfigResultReceived(result=");
            sb.append(resultStr);
            sb.append(", details=");
            sb.append(detailsStr);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Wraps the AccountResult of a login attempt. The result must be non-null and is the only
     * field compared, hashed and printed.
     */
    public static final class LoginResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public LoginResultReceived(AccountResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginResultReceived)) {
                return false;
            }
            LoginResultReceived that = (LoginResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "LoginResultReceived(result=" + this.result + ")";
        }
    }

    /**
     * Action with no data. It follows the same pattern as BackPressed: any instance is equal to
     * any other, and all instances share one fixed hash.
     */
    public static final class LoginRouteToSignup extends AccountLoginAction {
        public static final LoginRouteToSignup INSTANCE = new LoginRouteToSignup();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginRouteToSignup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 501979892;
        }

        @Override
        public final String toString() {
            return "LoginRouteToSignup";
        }
    }

    /**
     * Carries an account and password pair. Both are checked for null in the constructor, so
     * hashCode can call hashCode on each directly.
     */
    public static final class OneTapPasswordLogin extends AccountLoginAction {

        public final String account;

        public final String password;

        public OneTapPasswordLogin(String account, String password) {
            Intrinsics.checkNotNullParameter(account, "account");
            Intrinsics.checkNotNullParameter(password, "password");
            this.account = account;
            this.password = password;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OneTapPasswordLogin)) {
                return false;
            }
            OneTapPasswordLogin that = (OneTapPasswordLogin) obj;
            if (!Intrinsics.areEqual(this.account, that.account)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, that.password)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two field hashes as account*31 + password. For example, account "a"
            // (97) and password "b" (98) give 97*31+98 = 3105.
            int hash1 = this.account.hashCode() * 31;
            return this.password.hashCode() + hash1;
        }

        @Override
        public final String toString() {
            return ArticleListMapper.concatStrings
                    ("OneTapPasswordLogin(account=",
                            this.account, ", password=", this.password, ")");
        }
    }

    /**
     * Pairs a required AccountResult with an optional otpCode. A null code is allowed and is
     * handled explicitly in hashCode.
     */
    public static final class OtpRequestResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public final String otpCode;

        public OtpRequestResultReceived(AccountResult result, String otpCode) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
            this.otpCode = otpCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OtpRequestResultReceived)) {
                return false;
            }
            OtpRequestResultReceived that = (OtpRequestResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.otpCode, that.otpCode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int baseHash = this.result.hashCode() * 31;
            String code = this.otpCode;
            // A null otpCode contributes 0, so two actions with equal results and null codes hash
            // alike, matching equals.
            return code == null ? baseHash + 0 : baseHash + code.hashCode();
        }

        @Override
        public final String toString() {
            String resultStr = this.result.toString();
            String otpStr = this.otpCode;
            StringBuilder sb = new StringBuilder();
            sb.append("OtpRequestResultReceived(result=");
            sb.append(resultStr);
            sb.append(", otpCode=");
            // StringBuilder.append of a null String appends the text "null", so a missing code
            // prints instead of failing.
            sb.append(otpStr);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Wraps the AccountResult of OTP verification. The result is required and is the only field in
     * equality, hash and text.
     */
    public static final class OtpVerifyResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public OtpVerifyResultReceived(AccountResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OtpVerifyResultReceived)) {
                return false;
            }
            OtpVerifyResultReceived that = (OtpVerifyResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "OtpVerifyResultReceived(result=" + this.result + ")";
        }
    }

    /**
     * Wraps the AccountResult of the password step. It follows the same single-field, non-null
     * pattern as OtpVerifyResultReceived.
     */
    public static final class PasswordResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public PasswordResultReceived(AccountResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasswordResultReceived)) {
                return false;
            }
            PasswordResultReceived that = (PasswordResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "PasswordResultReceived(result=" + this.result + ")";
        }
    }

    /**
     * Holds two primitive flags. No null checks are needed, and equals compares both flags
     * directly.
     */
    public static final class PostLoginCompleted extends AccountLoginAction {
        public final boolean success;
        public final boolean isSignUp;

        public PostLoginCompleted(boolean success, boolean isSignUp) {
            this.success = success;
            this.isSignUp = isSignUp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PostLoginCompleted)) {
                return false;
            }
            PostLoginCompleted that = (PostLoginCompleted) obj;
            if (this.success != that.success) {
                return false;
            }
            return this.isSignUp == that.isSignUp;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For
            // success=true and isSignUp=false this yields 1231*31+1237 = 39398.
            return (this.success ? 1231 : 1237) * 31 + (this.isSignUp ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            boolean successValue = this.success;
            boolean signUpValue = this.isSignUp;
            StringBuilder sb = new StringBuilder();
            sb.append("PostLoginCompleted(success=");
            sb.append(successValue);
            sb.append(", isSignUp=");
            sb.append(signUpValue);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Wraps the AccountResult of the profile step, under the same single-field, non-null rules as
     * the other ResultReceived actions.
     */
    public static final class ProfileResultReceived extends AccountLoginAction {

        public final AccountResult result;

        public ProfileResultReceived(AccountResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfileResultReceived)) {
                return false;
            }
            ProfileResultReceived that = (ProfileResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "ProfileResultReceived(result=" + this.result + ")";
        }
    }

    /**
     * Action with no data. Every instance compares equal to every other and returns the same fixed
     * hash.
     */
    public static final class RequestResendOtp extends AccountLoginAction {
        public static final RequestResendOtp INSTANCE = new RequestResendOtp();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestResendOtp)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1556246942;
        }

        @Override
        public final String toString() {
            return "RequestResendOtp";
        }
    }

    /**
     * Carries the list of login options to show. Equality delegates to List.equals, so two actions
     * match only when their lists hold equal elements in the same order.
     */
    public static final class ShowAllLoginOptions extends AccountLoginAction {

        public final List<AccountLoginOption> loginOptions;

        public ShowAllLoginOptions(List<AccountLoginOption> loginOptions) {
            this.loginOptions = loginOptions;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowAllLoginOptions)) {
                return false;
            }
            ShowAllLoginOptions that = (ShowAllLoginOptions) obj;
            if (!Intrinsics.areEqual(this.loginOptions, that.loginOptions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.loginOptions.hashCode();
        }

        @Override
        public final String toString() {
            // String.valueOf keeps toString working even when loginOptions is null.
            String optionsStr = String.valueOf(this.loginOptions);
            StringBuilder sb = new StringBuilder();
            sb.append("ShowAllLoginOptions(loginOptions=");
            sb.append(optionsStr);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Carries an account, a password and an isAutoFilled flag. All three must match for equals to
     * return true.
     */
    public static final class SubmitLogin extends AccountLoginAction {

        public final String account;

        public final String password;

        public final boolean isAutoFilled;

        public SubmitLogin(String account, String password, boolean isAutoFilled) {
            this.account = account;
            this.password = password;
            this.isAutoFilled = isAutoFilled;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitLogin)) {
                return false;
            }
            SubmitLogin that = (SubmitLogin) obj;
            if (!Intrinsics.areEqual(this.account, that.account)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, that.password)) {
                return false;
            }
            return this.isAutoFilled == that.isAutoFilled;
        }

        @Override
        public final int hashCode() {
            // Starts from account's hash times 31, mixes in password through
            // DataClassHelper.hashWithString, then adds 1231 or 1237 for the flag, as
            // Boolean.hashCode would.
            return DataClassHelper.hashWithString(this.account.hashCode() * 31, 31, this.password) + (this.isAutoFilled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return DataClassHelper.finishWithBoolean(
                    StringBuilders.build("SubmitLogin(account=", this.account, ", password=", this.password, ", isAutoFilled="),
                    this.isAutoFilled, ")");
        }
    }

    /**
     * Carries an entered OTP string. That string is the only field used for equality, hashing and
     * text.
     */
    public static final class SubmitOtp extends AccountLoginAction {

        public final String otp;

        public SubmitOtp(String otp) {
            this.otp = otp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitOtp)) {
                return false;
            }
            SubmitOtp that = (SubmitOtp) obj;
            if (!Intrinsics.areEqual(this.otp, that.otp)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.otp.hashCode();
        }

        @Override
        public final String toString() {
            return StringWrapper.wrap("SubmitOtp(otp=", this.otp, ")");
        }
    }

    /**
     * Carries an entered password as its only field for equality, hashing and text.
     */
    public static final class SubmitPassword extends AccountLoginAction {

        public final String password;

        public SubmitPassword(String password) {
            this.password = password;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitPassword)) {
                return false;
            }
            SubmitPassword that = (SubmitPassword) obj;
            if (!Intrinsics.areEqual(this.password, that.password)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.password.hashCode();
        }

        @Override
        public final String toString() {
            return StringWrapper.wrap("SubmitPassword(password=", this.password, ")");
        }
    }

    /**
     * Carries a phone string. The constructor rejects null, so hashCode can call phone.hashCode
     * directly.
     */
    public static final class SubmitPhone extends AccountLoginAction {

        public final String phone;

        public SubmitPhone(String phone) {
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitPhone)) {
                return false;
            }
            SubmitPhone that = (SubmitPhone) obj;
            if (!Intrinsics.areEqual(this.phone, that.phone)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.phone.hashCode();
        }

        @Override
        public final String toString() {
            return StringWrapper.wrap("SubmitPhone(phone=", this.phone, ")");
        }
    }

    /**
     * Carries a name and an email, both checked for null in the constructor.
     */
    public static final class SubmitProfile extends AccountLoginAction {

        public final String name;

        public final String email;

        public SubmitProfile(String name, String email) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(email, "email");
            this.name = name;
            this.email = email;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitProfile)) {
                return false;
            }
            SubmitProfile that = (SubmitProfile) obj;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two field hashes as name*31 + email, the same scheme
            // OneTapPasswordLogin uses for its two strings.
            int baseHash = this.name.hashCode() * 31;
            return this.email.hashCode() + baseHash;
        }

        @Override
        public final String toString() {
            return ArticleListMapper.concatStrings("SubmitProfile(name=", this.name, ", email=", this.email, ")");
        }
    }

    /**
     * Carries a phone string. Unlike SubmitPhone, this constructor does not check it for null.
     */
    public static final class TapForgotPassword extends AccountLoginAction {

        public final String phone;

        public TapForgotPassword(String phone) {
            this.phone = phone;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TapForgotPassword)) {
                return false;
            }
            TapForgotPassword that = (TapForgotPassword) obj;
            if (!Intrinsics.areEqual(this.phone, that.phone)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.phone.hashCode();
        }

        @Override
        public final String toString() {
            return StringWrapper.wrap("TapForgotPassword(phone=", this.phone, ")");
        }
    }

    /**
     * Action with no data. Every instance compares equal and returns the same fixed hash.
     */
    public static final class TapPrivacy extends AccountLoginAction {
        public static final TapPrivacy INSTANCE = new TapPrivacy();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TapPrivacy)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1396218266;
        }

        @Override
        public final String toString() {
            return "TapPrivacy";
        }
    }

    /**
     * Action with no data, following the same singleton-style equality and fixed hash as
     * TapPrivacy.
     */
    public static final class TapTerms extends AccountLoginAction {
        public static final TapTerms INSTANCE = new TapTerms();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TapTerms)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1172810725;
        }

        @Override
        public final String toString() {
            return "TapTerms";
        }
    }

    /**
     * Carries the chosen LoginProvider, which the constructor requires to be non-null.
     */
    public static final class TapThirdParty extends AccountLoginAction {

        public final LoginProvider provider;

        public TapThirdParty(LoginProvider provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TapThirdParty)) {
                return false;
            }
            TapThirdParty that = (TapThirdParty) obj;
            // Providers are compared with ==, so two actions match only when they hold the very
            // same LoginProvider instance.
            return this.provider == that.provider;
        }

        @Override
        public final int hashCode() {
            return this.provider.hashCode();
        }

        @Override
        public final String toString() {
            return "TapThirdParty(provider=" + this.provider + ")";
        }
    }

    /**
     * Wraps a LoginResult rather than an AccountResult. The result is required and is the only
     * field compared, hashed and printed.
     */
    public static final class ThirdPartySignInResultReceived extends AccountLoginAction {

        public final LoginResult result;

        public ThirdPartySignInResultReceived(LoginResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ThirdPartySignInResultReceived)) {
                return false;
            }
            ThirdPartySignInResultReceived that = (ThirdPartySignInResultReceived) obj;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "ThirdPartySignInResultReceived(result=" + this.result + ")";
        }
    }
}
