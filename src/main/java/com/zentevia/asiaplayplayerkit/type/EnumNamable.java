package com.zentevia.asiaplayplayerkit.type;

/**
 * An enum constant with the lowercase key it is sent and parsed as.
 */
public interface EnumNamable {
    String key();
}
