/*
 * Groups five store objects in one value object. Three stores are fixed at construction, while
 * inAppStore and impressionStore start null and are assigned later. equals, hashCode and toString
 * read all five, so their results change once the two mutable stores are set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StoreRegistry {
	/**
	 * Because equals and hashCode read this field, it must not change while the registry sits in a
	 * hash-based collection.
	 */
	public InAppStore inAppStore = null;
	public ImpressionCache impressionStore = null;
	public final LegacyInAppStore legacyInAppStore;
	public final ConfigHolder inAppAssetsStore;
	public final PreferenceHolder filesStore;

	public StoreRegistry(LegacyInAppStore legacyInAppStore, ConfigHolder inAppAssetsStore, PreferenceHolder filesStore) {
		this.legacyInAppStore = legacyInAppStore;
		this.inAppAssetsStore = inAppAssetsStore;
		this.filesStore = filesStore;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof StoreRegistry)) return false;

		StoreRegistry that = (StoreRegistry) other;
		// Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so unset
		// stores compare without extra null checks.
		if (!Intrinsics.areEqual(inAppStore, that.inAppStore)) return false;
		if (!Intrinsics.areEqual(impressionStore, that.impressionStore)) return false;
		if (!Intrinsics.areEqual(legacyInAppStore, that.legacyInAppStore)) return false;
		if (!Intrinsics.areEqual(inAppAssetsStore, that.inAppAssetsStore)) return false;
		return Intrinsics.areEqual(filesStore, that.filesStore);
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31, using 0 for an unset nullable
		// store; the three constructor stores are hashed directly.
		int result = (inAppStore == null ? 0 : inAppStore.hashCode());
		result = 31 * result + (impressionStore == null ? 0 : impressionStore.hashCode());
		result = 31 * result + legacyInAppStore.hashCode();
		result = 31 * result + inAppAssetsStore.hashCode();
		result = 31 * result + filesStore.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "StoreRegistry(inAppStore=" + inAppStore + ", impressionStore=" + impressionStore
				+ ", legacyInAppStore=" + legacyInAppStore + ", inAppAssetsStore=" + inAppAssetsStore
				+ ", filesStore=" + filesStore + ")";
	}
}
