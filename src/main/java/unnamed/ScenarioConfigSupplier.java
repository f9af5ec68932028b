/*
 * Zero-argument function that builds a new NetworkClient each time it is invoked, with connect,
 * read and write timeouts all set to 2 seconds.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.hotpick.config.RemoteScenarioConfigProvider;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ScenarioConfigSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        RemoteScenarioConfigProvider.Companion companion = RemoteScenarioConfigProvider.companion;
        NetworkClient.Builder builder = new NetworkClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Each timeout comes from DurationUtils.fromSeconds(2L); the SECONDS unit only passes
        // through the null checks.
        builder.connectTimeout = DurationUtils.fromSeconds(2L);
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.readTimeout = DurationUtils.fromSeconds(2L);
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.writeTimeout = DurationUtils.fromSeconds(2L);
        return new NetworkClient(builder);
    }
}
