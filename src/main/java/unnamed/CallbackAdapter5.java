/*
 * One adapter object serves three callback interfaces, and each method casts source to the type
 * its caller expects. It can act as a Firebase in-app messaging component factory, as a listener
 * event that reports a playback suppression reason, or as a sample sink that feeds SEI NAL units
 * to CeaSeiParser.
 */
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;

public final class CallbackAdapter5 implements ListenerGroup.Event2, InstanceFactory, SeiReorderQueue.SampleOutput {
    /**
     * Its type must match the interface in use; a mismatched type fails with ClassCastException
     * when that method runs.
     */
    public final Object source;

    public CallbackAdapter5(Object obj) {
        this.source = obj;
    }

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.source, container);
    }

    @Override
    public void invoke(Object obj) {
        PlaybackSuppressionHolder playbackSuppressionHolder = (PlaybackSuppressionHolder) this.source;
        ((PlayerApi.PlayerListener) obj).onPlaybackSuppressionReasonChanged(playbackSuppressionHolder.suppressionReason);
    }

    @Override
    public void onSample(long j, ByteArrayReader byteArrayReader) {
        SeiHolder seiHolder = (SeiHolder) this.source;
        CeaSeiParser.parseSeiNalUnits(j, byteArrayReader, seiHolder.outputs);
    }
}
