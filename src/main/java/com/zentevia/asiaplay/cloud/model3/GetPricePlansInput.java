package com.zentevia.asiaplay.cloud.model3;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel;

import java.util.List;

import unnamed.bt7;

/**
 * The Boolean and List fields are object types, so null means "not given", which is distinct from
 * false or empty.
 */
public class GetPricePlansInput {
    @bt7(value = "programId") public String programId;
    @bt7(value = "pricePlanKey") public String pricePlanKey;
    @bt7(value = "planKey") public String planKey;
    @bt7(value = "labels") public List<PricePlanLabel> labels;
    @bt7(value = "seeAll") public Boolean seeAll;
    @bt7(value = "availables") public List<Boolean> availables;
    @bt7(value = "v2Enabled") public Boolean v2Enabled;
}
