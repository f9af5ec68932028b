/*
 * Which program list to update, with NONE meaning no list.
 */
package com.zentevia.asiaplay.event;

public enum UpdateProgramActionType {
    NONE, MYDRAWER, MYHISTORY, MYWATCHING
}
