/*
 * Exposes ChannelPlayerViewModel's class simple name as a top-level value.
 */
@file:JvmName("ChannelPlayerViewModelKt")

package com.zentevia.asiaplay.viewmodel.livetv

val simpleName: String = ChannelPlayerViewModel::class.java.simpleName
