/*
 * Disconnects the API client reached through the holder's source, with a reason made of the
 * client's runtime class name followed by " disconnecting because it was signed out."
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class SignedOutDisconnectRunnable implements Runnable
{
    public final SignOutCallback holder;
    
    public SignedOutDisconnectRunnable(final SignOutCallback holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        final Api.Client client = this.holder.source.client;
        client.disconnect(new StringBuilder(client.getClass().getName()).append(" disconnecting because it was signed out.").toString());
    }
}
