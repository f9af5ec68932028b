/*
 * Groups three lists of STVodPricePlansItem, named for tvod, svod and tvod pack plans, into one
 * value. The constructor stores the lists and the accessors return them. equals, hashCode and
 * toString delegate to the lists' own methods, and null is accepted for any of the three lists.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PricePlansInfo extends PricePlansInfo {

    private final List<STVodPricePlansItem> tvodPricePlans;
    private final List<STVodPricePlansItem> svodPricePlans;
    private final List<STVodPricePlansItem> tvodPackPricePlans;

    /**
     * The lists are stored as passed, not copied. A caller that later changes a list therefore
     * also changes this instance, its hash and its equality.
     */
    public $$AutoValue_PricePlansInfo(List<STVodPricePlansItem> tvodPricePlans, List<STVodPricePlansItem> svodPricePlans, List<STVodPricePlansItem> tvodPackPricePlans) {
        this.tvodPricePlans = tvodPricePlans;
        this.svodPricePlans = svodPricePlans;
        this.tvodPackPricePlans = tvodPackPricePlans;
    }

    @Override
    @SerializedName("tvodPricePlans")
    public List<STVodPricePlansItem> tvodPricePlans() {
        return tvodPricePlans;
    }

    @Override
    @SerializedName("svodPricePlans")
    public List<STVodPricePlansItem> svodPricePlans() {
        return svodPricePlans;
    }

    @Override
    @SerializedName("tvodPackPricePlans")
    public List<STVodPricePlansItem> tvodPackPricePlans() {
        return tvodPackPricePlans;
    }

    @Override
    public String toString() {
        return "PricePlansInfo{"
            + "tvodPricePlans=" + tvodPricePlans + ", "
            + "svodPricePlans=" + svodPricePlans + ", "
            + "tvodPackPricePlans=" + tvodPackPricePlans
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PricePlansInfo) {
            PricePlansInfo that = (PricePlansInfo) o;
            // List equality compares elements pairwise in order, so the same plans in a different
            // order make two instances unequal. Two null lists count as equal.
            return (this.tvodPricePlans == null ? that.tvodPricePlans() == null : this.tvodPricePlans.equals(that.tvodPricePlans()))
                && (this.svodPricePlans == null ? that.svodPricePlans() == null : this.svodPricePlans.equals(that.svodPricePlans()))
                && (this.tvodPackPricePlans == null ? that.tvodPackPricePlans() == null : this.tvodPackPricePlans.equals(that.tvodPackPricePlans()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR folding as PricePlanExtraInfo, with a null
        // list adding 0. A list's hash depends on its current contents.
        int h = 1;
        h *= 1000003;
        h ^= (tvodPricePlans == null) ? 0 : this.tvodPricePlans.hashCode();
        h *= 1000003;
        h ^= (svodPricePlans == null) ? 0 : this.svodPricePlans.hashCode();
        h *= 1000003;
        h ^= (tvodPackPricePlans == null) ? 0 : this.tvodPackPricePlans.hashCode();
        return h;
    }

}
