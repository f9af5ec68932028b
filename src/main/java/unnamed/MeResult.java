/*
 * Result of getting the current Me: either the GetMeFailed singleton or a Success carrying the Me
 * object, each with value equality and a readable toString.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.Me;
import kotlin.jvm.internal.Intrinsics;

public abstract class MeResult
{
    public static final class GetMeFailed extends MeResult
    {
        public static final GetMeFailed INSTANCE;
        
        static {
            INSTANCE = new GetMeFailed();
        }
        
        @Override
        public final boolean equals(final Object o) {
            // Any GetMeFailed equals any other, which agrees with the constant hashCode, so a
            // second instance still compares equal to INSTANCE.
            return this == o || (o instanceof GetMeFailed);
        }
        
        @Override
        public final int hashCode() {
            return 577438320;
        }
        
        @Override
        public final String toString() {
            return "GetMeFailed";
        }
    }
    
    public static final class Success extends MeResult
    {
        public final Me me;
        
        public Success(final Me me) {
            this.me = me;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            final Success success = (Success)o;
            // Intrinsics.areEqual compares through equals and treats two null values as equal.
            return Intrinsics.areEqual(this.me, success.me);
        }
        
        @Override
        public final int hashCode() {
            return this.me.hashCode();
        }
        
        @Override
        public final String toString() {
            return "Success(me=" + this.me + ")";
        }
    }
}
