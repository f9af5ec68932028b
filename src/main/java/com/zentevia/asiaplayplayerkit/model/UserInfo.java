package com.zentevia.asiaplayplayerkit.model;

/**
 * The signed-in user a CPPlayerable prepares a play request for. No caller reads its fields, so
 * it carries none.
 */
public class UserInfo {
}
