/*
 * Keeps a default policy name and a registry object fetched at construction, and groups small
 * helpers around them. BalancerWrapper looks the default name up in that registry when it is built
 * and creates its balancer from the result with the given helper. It fails immediately when
 * nothing is found. The nested pickers and balancer have fixed behavior: one answers from a stored
 * status, one returns a shared constant, and one accepts any input and does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LoadBalancerPolicyHolder
{
    public final String defaultPolicyName;
    public final io.grpc.j registry;
    
    public LoadBalancerPolicyHolder(final String s) {
        final io.grpc.j registry = io.grpc.j.b();
        // Both values are null-checked here, so later lookups can rely on them.
        Intrinsics.checkNotNull(registry, "registry");
        this.registry = registry;
        Intrinsics.checkNotNull(s, "defaultPolicy");
        this.defaultPolicyName = s;
    }
    
    public static final class ErrorPicker extends io.grpc.h.j
    {
        public final Status status;
        
        public ErrorPicker(final Status status) {
            this.status = status;
        }
        
        @Override
        public final io.grpc.h.f a(final io.grpc.h.g args) {
            // Each call ignores its argument and builds its answer from the status given at
            // construction.
            return io.grpc.h.f.a(this.status);
        }
    }
    
    public static final class EmptyPicker extends io.grpc.h.j
    {
        @Override
        public final io.grpc.h.f a(final io.grpc.h.g args) {
            // The argument is ignored and the same shared value is returned each time.
            return io.grpc.h.f.e;
        }
        
        @Override
        public final String toString() {
            return new MoreObjectsUtil.ToStringHelper(EmptyPicker.class.getSimpleName()).toString();
        }
    }
    
    public static final class NoopBalancer extends io.grpc.h
    {
        @Override
        public final Status a(final io.grpc.h.h addresses) {
            // Accepts every input by returning OK without keeping anything.
            return Status.OK;
        }
        
        @Override
        public final void c(final Status status) {
        }
        
        @Override
        @Deprecated
        public final void d(final io.grpc.h.h addresses) {
        }
        
        @Override
        public final void f() {
        }
    }
    
    public static final class PolicyNotFoundException extends Exception
    {
        private static final long serialVersionUID = 1L;
        
        public PolicyNotFoundException(final String s) {
            super(s);
        }
    }
    
    public final class BalancerWrapper
    {
        public io.grpc.h balancer;
        public final ChannelImpl.LbHelper helper;
        public io.grpc.i provider;
        
        public BalancerWrapper(final ChannelImpl.LbHelper helper) {
            this.helper = helper;
            // The lookup happens at construction, so a name that cannot be resolved fails here
            // rather than on first use.
            this.provider = LoadBalancerPolicyHolder.this.registry.c(LoadBalancerPolicyHolder.this.defaultPolicyName);
            if (this.provider != null) {
                this.balancer = this.provider.a(helper);
                return;
            }
            // The message names the missing policy and the two places its implementation can be
            // registered.
            throw new IllegalStateException(ArticleListMapper.concatStrings("Could not find policy '", LoadBalancerPolicyHolder.this.defaultPolicyName, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
    }
}
