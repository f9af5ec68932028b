/*
 * Empty marker type that bounds the page-info object a presenter holds.
 */
package com.zentevia.asiaplay.contract.flipper;

public interface FlipperPageInfo {
}
