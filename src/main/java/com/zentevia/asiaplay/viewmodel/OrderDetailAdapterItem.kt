/*
 * Holds one row of order-detail text, with an optional reminder and an optional government link.
 */
package com.zentevia.asiaplay.viewmodel

class OrderDetailAdapterItem(
    val title: CharSequence?,
    val description: CharSequence?,
    val reminder: CharSequence? = null,
    val govLink: String? = null
)
