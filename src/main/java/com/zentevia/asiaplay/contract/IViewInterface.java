/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.zentevia.asiaplay.contract;

public interface IViewInterface {
}
