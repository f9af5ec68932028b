/*
 * Lets a section list be padded with a count of placeholder items.
 */
package com.zentevia.asiaplay.contract;

public interface ContractListFakeable {
    void addFakeItems(int size);
}
