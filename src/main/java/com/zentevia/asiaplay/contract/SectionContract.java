/*
 * Narrows BaseSectionContract to sections whose data is a list of items.
 */
package com.zentevia.asiaplay.contract;

import java.util.List;

public interface SectionContract<T> extends BaseSectionContract<List<T>> {
}
