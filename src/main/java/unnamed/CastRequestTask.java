/*
 * Cast command whose execute sends this command's request id and the value 1 over the client's
 * channel; the base is built with false.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzao;

public final class CastRequestTask extends BaseCommand {
    public final CastMediaClient session;

    public CastRequestTask(CastMediaClient castMediaClient) {
        super(castMediaClient, false);
        this.session = castMediaClient;
    }

    @Override // unnamed.BaseCommand
    public final void execute() throws zzao {
        this.session.channel.send(getRequestId(), 1);
    }
}
