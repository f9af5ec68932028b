package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps weighted samples whose total weight never exceeds 2000. Weight is trimmed from the head of
 * the list when that limit is passed.
 */
public final class WeightedPercentileTracker {
    public static final SampleComparator valueComparator = new SampleComparator(1);
    public static final IndexComparator indexComparator = new IndexComparator();
    public int nextIndex;
    public final Sample[] samplePool = new Sample[5];
    public final ArrayList<Sample> samples = new ArrayList<>();
    /**
     * Records which comparator last sorted the list: 1 for indexComparator, 0 for valueComparator,
     * -1 for neither. This lets repeated calls skip the sort.
     */
    public int sortedBy = -1;
    public int totalWeight;
    public int poolSize;

    /** A single weighted sample. */
    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }

    public final void addSample(int weight, float value) {
        // Append the new sample to the list.
        ArrayList<Sample> samples = this.samples;
        if (this.sortedBy != 1) {
            Collections.sort(samples, indexComparator);
            this.sortedBy = 1;
        }

        Sample[] samplePool = this.samplePool;
        Sample newSample =
                poolSize > 0 ? samplePool[--poolSize] : new Sample();
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;

        // Remove samples from the list until the max weight is satisfied.
        int limit = 2000;
        // For example, with a total of 1990, adding weight 30 gives 2020 and an excess of 20. A
        // head sample of weight 15 is removed, leaving 2005. The next head then has 5 shaved off
        // its weight.
        while (totalWeight > limit) {
            int excessWeight = totalWeight - limit;
            Sample excessSample = samples.get(0);
            int sampleWeight = excessSample.weight;
            if (sampleWeight <= excessWeight) {
                // Remove sample.
                totalWeight -= sampleWeight;
                samples.remove(0);
                if (poolSize < 5) {
                    // Saves allocating new samples next time if possible.
                    samplePool[poolSize++] = excessSample;
                }
            } else {
                // Reduce sample weight.
                excessSample.weight = sampleWeight - excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    /**
     * Walks the samples in valueComparator order and returns the first value at which the running
     * weight reaches half the total. For example, weights 3, 2, 5 total 10 and reach 5 at the
     * second sample.
     */
    public final float getMedian() {
        ArrayList<Sample> samples = this.samples;
        if (this.sortedBy != 0) {
            Collections.sort(samples, valueComparator);
            this.sortedBy = 0;
        }
        float halfWeight = totalWeight * 0.5f;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            accumulatedWeight += sample.weight;
            if (accumulatedWeight >= halfWeight) {
                return sample.value;
            }
        }
        // An empty tracker yields NaN.
        return samples.isEmpty() ? Float.NaN : ((Sample) AppCallbacks.getFromEnd(samples, 1)).value;
    }
}
