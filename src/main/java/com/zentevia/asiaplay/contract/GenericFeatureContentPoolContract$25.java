/*
 * Presents a program with playback progress as a pool entry. Status combines publication with the
 * program's watch-order flags, getCardType returns a progress percentage, and getCardSubtitle
 * formats the elapsed time. The other text fields read the superclass data, while type and getData
 * use the program field.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

class GenericFeatureContentPoolContract$25 extends GenericPoolDataModel<GenericProgramModel> {
    public final GenericProgramModel program;

    public GenericFeatureContentPoolContract$25(final GenericProgramModel model, final GenericProgramModel program) {
        super(model);
        this.program = program;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        // Outcomes: unpublished gives AVAILABLE only when order info exists and allows watching,
        // otherwise UNAVAILABLE; published gives EXPIRED when order info exists but forbids
        // watching, otherwise AVAILABLE.
        final boolean isUnpublished = this.data.status == GenericResourceStatus.UNPUBLISHED;
        if (isUnpublished) {
            // The watch-order flags are read from program, while publication status is read from
            // data.
            return (this.program.hasWatchOrderInfo && this.program.isWatchAvailableIfOrderInfo) ? GenericPoolDataModeStatus.AVAILABLE : GenericPoolDataModeStatus.UNAVAILABLE;
        }
        if (this.program.hasWatchOrderInfo && !this.program.isWatchAvailableIfOrderInfo) {
            return GenericPoolDataModeStatus.EXPIRED;
        }
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return this.data.tagInfo;
    }

    @Override
    public String getDescription() {
        return this.data.titleEng;
    }

    @Override
    public String getSubtitle() {
        return this.data.posters == null ? null : this.data.posters.mediumUrl;
    }

    @Override
    public int getCardType() {
        if (this.data.playFinished) {
            // A finished play reports 100 regardless of the elapsed time.
            return 100;
        }
        // Float division then truncation: timeElapsed 45 with playDuration 120 gives 37.5,
        // returned as 37. There is no clamping, so elapsed time beyond the duration exceeds 100; a
        // zero duration gives 0 for zero elapsed time and Integer.MAX_VALUE for positive elapsed
        // time.
        return (int)((float)this.data.timeElapsed / this.data.playDuration * 100.0f);
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public String getCardSubtitle() {
        // The elapsed time is cast to int before it reaches DurationTimeUtils.formatClock,
        // dropping any fraction.
        return DurationTimeUtils.formatClock((int)this.data.timeElapsed);
    }

    @Override
    public String getId() {
        return this.data.id;
    }

    @Override
    public String getResourceType() {
        return this.program.type;
    }

    @Override
    public String getTitle() {
        return this.data.title;
    }

    @Override
    public GenericProgramModel getData() {
        return this.program;
    }
}
