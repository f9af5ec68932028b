/*
 * Keys naming each transaction property, covering phone, card, gateway redirect, in-app purchase
 * and device serial details; Gson writes each by its constant name.
 */
package com.zentevia.asiaplay.cloud.apiparam

enum class GqlTransactionPropertyType {
    CELL_PHONE,
    TOKENIZER_ID,
    OTP,
    ENCRYPTED_CARD_NUMBER,
    CARD_NUMBER_FIRST_6,
    CARD_NUMBER_LAST_4,
    VIRTUAL_ACCOUNT_NUMBER,
    REDIRECT_GATEWAY_URL,
    REDIRECT_GATEWAY_PARAMETERS,
    REDIRECT_BACK_URL,
    IAP_RECEIPT,
    SAVED_CARD,
    IAP_PACKAGE_NAME,
    SMART_CART_NUMBER,
    STB_SERIAL_ID,
    PARTNER_SERIAL_ID
}
