/*
 * Declares an empty class, with no fields, constructors or methods of its own.
 */
package com.zentevia.asiaplay.dtw;

public class DTWTaskAddRemoveEvent {
}
