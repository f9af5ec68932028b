/*
 * Lets a register or login dialog accept a listener for its dismissal result.
 */
package com.zentevia.asiaplay.register;

public interface IRegisterLoginDialogBase {

	void setDismissLoginResultListener(OnDismissLoginResultListener dismissLoginListener);

}
