/*
 * Enumerates three environment values, PROD, UAT and UATRC, which carry no extra data.
 */
package com.zentevia.vcms;

public enum VCMSEnvironment {
    PROD,
    UAT,
    UATRC,
}
