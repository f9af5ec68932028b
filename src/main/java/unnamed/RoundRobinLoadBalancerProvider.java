/*
 * Names itself round_robin, builds a RoundRobinLoadBalancer from its argument, and answers any
 * config map, without reading it, with a fixed no service config result.
 */
package unnamed;

import io.grpc.h;
import io.grpc.i;
import io.grpc.l;

import java.util.Map;

public final class RoundRobinLoadBalancerProvider extends i {
    public static final int PRIORITY = 0;

    @Override
    public final h a(h.e eVar) {
        return new RoundRobinLoadBalancer(eVar);
    }

    @Override
    public final String b() {
        return "round_robin";
    }

    @Override
    public final l.b c(Map<String, ?> map) {
        return new l.b("no service config");
    }
}
