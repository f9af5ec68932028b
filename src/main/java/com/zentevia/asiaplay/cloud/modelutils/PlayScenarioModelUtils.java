/*
 * Maps the play-scenario response types to their generic counterparts field by field. Each
 * converter returns null for null input. The nested parental control goes through its own
 * converter, so a nested null stays null.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import com.zentevia.asiaplay.cloud.model3.GqlParentalControl;
import com.zentevia.asiaplay.cloud.model3.GqlPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;

public class PlayScenarioModelUtils {

    public static GenericParentalControl toGenericParentalControl(GqlParentalControl gqlParentalControl) {
        if (gqlParentalControl == null) {
            return null;
        }
        // Only behaviorType, title and message are carried over.
        GenericParentalControl genericParentalControl = new GenericParentalControl();
        genericParentalControl.behaviorType = gqlParentalControl.behaviorType;
        genericParentalControl.title = gqlParentalControl.title;
        genericParentalControl.message = gqlParentalControl.message;
        return genericParentalControl;
    }


    public static GenericPlayScenarioOutput toGenericPlayScenarioOutput(GqlPlayScenarioOutput gqlPlayScenarioOutput) {
        if (gqlPlayScenarioOutput == null) {
            return null;
        }

        GenericPlayScenarioOutput output = new GenericPlayScenarioOutput();

        // Every field but parentalControl is assigned directly; a field added to both types must
        // be added here too, or it stays at its default in the output.
        output.behaviorType = gqlPlayScenarioOutput.behaviorType;
        output.description = gqlPlayScenarioOutput.description;
        output.ticket = gqlPlayScenarioOutput.ticket;
        output.upgrade = gqlPlayScenarioOutput.upgrade;
        output.rent = gqlPlayScenarioOutput.rent;
        output.preview = gqlPlayScenarioOutput.preview;
        output.parentalControl = toGenericParentalControl(gqlPlayScenarioOutput.parentalControl);
        output.playProgram = gqlPlayScenarioOutput.playProgram;
        output.reason = gqlPlayScenarioOutput.reason;
        return output;
    }
}
