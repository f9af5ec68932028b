/*
 * Immutable snapshot of an account sign-in screen: current step, the isLogin flag, account kind,
 * form input, loading and error state, entry context, a cooldown value, and the sign-in
 * configuration and provider. A state is never changed in place. The seven-argument constructor
 * fills in defaults for the bits set in its mask. copy builds a new instance and, for each set
 * bit, takes the field from an existing state. equals, hashCode and toString cover all eleven
 * fields, so two states holding the same values compare equal.
 */
package unnamed;

import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig;

import java.util.Map;

public final class AccountUiState {
    public final LoginStep currentStep;
    public final boolean isLogin;
    public final AccountKind accountKind;
    public final AccountFormData formData;
    public final LoadingState loadingState;
    public final Map<AccountField, AuthFailure> fieldErrors;
    public final AuthFailure globalError;
    /**
     * Only the constructors set this; copy always carries it over from the source state, whatever
     * mask is given.
     */
    public final String entryContext;
    /**
     * The masked constructor sets this to 0. hashCode folds its high and low 32 bits together.
     */
    public final long cooldownUntil;
    public final AccountSignInConfig signInConfig;
    public final LoginProvider loginProvider;

    public AccountUiState() {
        // Mask 2047 sets bits 0 through 10, so every defaultable argument is replaced: step
        // MainLogin, isLogin false, null kind, six empty form strings, Initial loading and null
        // entry context. The null arguments passed here are therefore never read.
        this(null, false, null, null, null, null, 2047);
    }

    // Each set bit in mask keeps the value of state instead of the given one.
    public static AccountUiState copy(AccountUiState state, LoginStep currentStep, boolean isLogin, AccountKind accountKind,
            AccountFormData formData, LoadingState loadingState, Map fieldErrors, AuthFailure globalError, long cooldownUntil,
            AccountSignInConfig signInConfig, LoginProvider loginProvider, int mask) {
        // Bit map: 1 step, 2 isLogin, 4 kind, 8 form, 0x10 loading, 0x20 field errors, 0x40 global
        // error, 0x100 cooldown, 0x200 config, 0x400 provider. Example: mask 2031 (2047 without
        // 0x10) copies every field from state except loadingState, which comes from the argument.
        LoginStep step = (mask & 1) != 0 ? state.currentStep : currentStep;
        boolean login = (mask & 2) != 0 ? state.isLogin : isLogin;
        AccountKind kind = (mask & 4) != 0 ? state.accountKind : accountKind;
        AccountFormData data;
        if ((mask & 8) != 0) {
            data = state.formData;
        } else {
            data = formData;
        }
        LoadingState loading;
        if ((mask & 0x10) != 0) {
            loading = state.loadingState;
        } else {
            loading = loadingState;
        }
        Map errors;
        if ((mask & 0x20) != 0) {
            errors = state.fieldErrors;
        } else {
            errors = fieldErrors;
        }
        AuthFailure error = (mask & 0x40) != 0 ? state.globalError : globalError;
        // Bit 0x80 is not consulted, so entry context always comes from state.
        String entry = state.entryContext;
        long cooldown = (mask & 0x100) != 0 ? state.cooldownUntil : cooldownUntil;
        AccountSignInConfig config = (mask & 0x200) != 0 ? state.signInConfig : signInConfig;
        LoginProvider provider = (mask & 0x400) != 0 ? state.loginProvider : loginProvider;
        return new AccountUiState(step, login, kind, data, loading, errors, error, entry, cooldown, config, provider);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountUiState)) {
            return false;
        }
        AccountUiState other = (AccountUiState) o;
        if (!Checks.areEqual(currentStep, other.currentStep)) {
            return false;
        }
        // isLogin, accountKind, cooldownUntil and loginProvider are compared with ==; the other
        // fields go through Checks.areEqual.
        if (isLogin != other.isLogin) {
            return false;
        }
        if (accountKind != other.accountKind) {
            return false;
        }
        if (!Checks.areEqual(formData, other.formData)) {
            return false;
        }
        if (!Checks.areEqual(loadingState, other.loadingState)) {
            return false;
        }
        if (!Checks.areEqual(fieldErrors, other.fieldErrors)) {
            return false;
        }
        if (!Checks.areEqual(globalError, other.globalError)) {
            return false;
        }
        if (!Checks.areEqual(entryContext, other.entryContext)) {
            return false;
        }
        if (cooldownUntil != other.cooldownUntil) {
            return false;
        }
        if (!Checks.areEqual(signInConfig, other.signInConfig)) {
            return false;
        }
        return loginProvider == other.loginProvider;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain in field order, with 1231/1237 for the boolean as
        // Boolean.hashCode does. currentStep, formData, loadingState and fieldErrors are
        // dereferenced without a null check, so they must be non-null. The masked constructor
        // supplies non-null defaults for the first three when their bits are set, and always uses
        // the empty map for fieldErrors.
        int result = (currentStep.hashCode() * 31 + (isLogin ? 1231 : 1237)) * 31;
        int none = 0;
        AccountKind accountKind = this.accountKind;
        int result2 = (result + (accountKind == null ? 0 : accountKind.hashCode())) * 31;
        int result3 = (formData.hashCode() + result2) * 31;
        int result4 = (loadingState.hashCode() + result3) * 31;
        int result5 = (fieldErrors.hashCode() + result4) * 31;
        AuthFailure globalError = this.globalError;
        int result6 = (result5 + (globalError == null ? 0 : globalError.hashCode())) * 31;
        String entryContext = this.entryContext;
        int result7 = (result6 + (entryContext == null ? 0 : entryContext.hashCode())) * 31;
        long cooldown = this.cooldownUntil;
        AccountSignInConfig signInConfig = this.signInConfig;
        // The long is folded as cooldown ^ (cooldown >>> 32), as Long.hashCode does, before the
        // config term is added.
        int result8 = ((result7 + (int) (cooldown ^ cooldown >>> 32)) * 31 + (signInConfig == null ? 0 : signInConfig.hashCode())) * 31;
        LoginProvider loginProvider = this.loginProvider;
        return result8 + (loginProvider != null ? loginProvider.hashCode() : none);
    }

    @Override
    public final String toString() {
        return "AccountUiState(currentStep=" + currentStep + ", isLogin=" + isLogin + ", accountKind=" + accountKind
                + ", formData=" + formData + ", loadingState=" + loadingState + ", fieldErrors=" + fieldErrors
                + ", globalError=" + globalError + ", entryContext=" + entryContext + ", cooldownUntil=" + cooldownUntil
                + ", signInConfig=" + signInConfig + ", loginProvider=" + loginProvider + ")";
    }

    public AccountUiState(LoginStep currentStep, boolean isLogin, AccountKind accountKind, AccountFormData formData,
            LoadingState loadingState, Map<AccountField, ? extends AuthFailure> fieldErrors, AuthFailure globalError,
            String entryContext, long cooldownUntil, AccountSignInConfig signInConfig, LoginProvider loginProvider) {
        this.currentStep = currentStep;
        this.isLogin = isLogin;
        this.accountKind = accountKind;
        this.formData = formData;
        this.loadingState = loadingState;
        // Unchecked cast from the wildcard map type; the map is stored by reference as given.
        this.fieldErrors = (Map<AccountField, AuthFailure>) fieldErrors;
        this.globalError = globalError;
        this.entryContext = entryContext;
        this.cooldownUntil = cooldownUntil;
        this.signInConfig = signInConfig;
        this.loginProvider = loginProvider;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AccountUiState(LoginStep currentStep, boolean isLogin, AccountKind accountKind, AccountFormData formData,
            LoadingState loadingState, String entryContext, int mask) {
        // Whatever the mask, fieldErrors is the shared empty map, and globalError, cooldownUntil,
        // signInConfig and loginProvider start as null or 0. Bits 0x20, 0x40 and 0x100 upward are
        // not read here.
        this((mask & 1) != 0 ? LoginStep.MainLogin.INSTANCE : currentStep, (mask & 2) != 0 ? false : isLogin,
                (mask & 4) != 0 ? null : accountKind,
                (mask & 8) != 0 ? new AccountFormData("", "", "", "", "", "") : formData,
                (mask & 0x10) != 0 ? LoadingState.Initial.INSTANCE : loadingState, EmptyMapValue.INSTANCE, null,
                (mask & 0x80) != 0 ? null : entryContext, 0L, null, null);
    }
}
