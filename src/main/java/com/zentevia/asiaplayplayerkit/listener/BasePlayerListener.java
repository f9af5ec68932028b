package com.zentevia.asiaplayplayerkit.listener;

/**
 * A listener a BasePlayer implementation accepts through addListener.
 */
public interface BasePlayerListener {
}
