/*
 * Immutable UI state for a support or information screen, pairing a web content request type with
 * its web view setup data. It provides value equality, hashing and a readable toString over both
 * fields.
 */
package unnamed;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;

public final class SupportAndInformationUIState {
    public final ZenteViaWebViewFragment.InitializationData initializationData;
    public final WebCMS.WebCMSRequireType requestType;

    public SupportAndInformationUIState(WebCMS.WebCMSRequireType requestType, ZenteViaWebViewFragment.InitializationData initializationData) {
        // Both fields are checked non-null here, which lets hashCode call through both without
        // checks.
        Checks.checkNotNullParameter("requestType", requestType);
        Checks.checkNotNullParameter("initializationData", initializationData);
        this.requestType = requestType;
        this.initializationData = initializationData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportAndInformationUIState)) {
            return false;
        }
        SupportAndInformationUIState supportAndInformationUIState = (SupportAndInformationUIState) obj;
        // requestType is compared by reference, so equal states must share the same instance.
        // initializationData goes through Checks.areEqual.
        if (this.requestType != supportAndInformationUIState.requestType) {
            return false;
        }
        return Checks.areEqual(this.initializationData, supportAndInformationUIState.initializationData);
    }

    @Override
    public final int hashCode() {
        // Computes requestType's hash times 31 plus initializationData's hash, so swapping which
        // field holds which hash changes the result.
        return this.initializationData.hashCode() + (this.requestType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SupportAndInformationUIState(requestType=" + this.requestType + ", initializationData=" + this.initializationData + ")";
    }
}
