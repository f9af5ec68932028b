/*
 * Field-less marker event; its type alone carries the signal.
 */
package com.zentevia.asiaplay.event;

public class InitGreetingEvent {}
