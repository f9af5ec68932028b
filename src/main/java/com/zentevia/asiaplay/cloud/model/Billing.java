package com.zentevia.asiaplay.cloud.model;

/**
 * The billing part of a REST order; only printed, its fields are not read.
 */
public class Billing {
}
