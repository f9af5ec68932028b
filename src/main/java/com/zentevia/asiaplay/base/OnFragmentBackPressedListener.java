/*
 * Interface with one method, handleBackPressed, that returns a boolean.
 */
package com.zentevia.asiaplay.base;

public interface OnFragmentBackPressedListener {

    boolean handleBackPressed();
}
