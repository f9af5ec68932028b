/*
 * Holds one EPG entry's title with start and end times, given directly as Long values or as
 * strings that ParseDateUtils turns into times on first read.
 */
package com.zentevia.asiaplay.model.livetv

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils

data class EPGDataModel(
    val title: String,
    private var _startDate: Long? = null,
    private var _endDate: Long? = null,
    private var startDateString: String? = null,
    private var endDateString: String? = null,
) {
    // Parses the date string lazily on first access; 0 when it can't be parsed
    val endDate: Long get() {
        if (_endDate == null)
            // A failed parse stores 0, so later reads do not parse again; a value passed to the
            // constructor skips parsing.
            _endDate = ParseDateUtils.parseDate(endDateString)?.time ?: 0L
        // The elvis is needed because a mutable property cannot be smart-cast to non-null.
        return _endDate ?: 0L
    }

    val startDate: Long get() {
        if (_startDate == null)
            _startDate = ParseDateUtils.parseDate(startDateString)?.time ?: 0L
        return _startDate ?: 0L
    }
}
