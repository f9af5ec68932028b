/*
 * One class serving three callback roles, each reading the two stored objects as different types:
 * a section-loaded notice for HomeCurationSectionManager, a decoder score for a Format, and an
 * adapter factory for MyListFragment. An instance built for one role fails with ClassCastException
 * if it is used through another.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.zentevia.asiaplay.fragment.MyListFragment;

import java.util.ArrayList;

public final class CurationCallbacks implements CurationSection.LoadCompleteCallback, MediaCodecUtil.e, AdapterFactory {
    public final Object data;
    public final Object owner;

    public CurationCallbacks(Object obj, Object obj2) {
        owner = obj;
        data = obj2;
    }

    @Override
    public final void onComplete() {
        HomeCurationSectionManager homeCurationSectionManager = (HomeCurationSectionManager) owner;
        CurationSection curationSection = (CurationSection) data;
        // Forwards the finished section to the manager's listener.
        homeCurationSectionManager.listener.onSectionLoaded(curationSection);
    }

    /**
     * Scores a decoder for the format: 0 unless its MIME type equals format.n or the value
     * MediaCodecUtil.c gives for the format, then 1 only if the decoder reports the format both
     * supported and functional.
     */
    @Override
    public final int b(Object obj) {
        Context context = (Context) owner;
        Format format = (Format) data;
        DecoderInfo decoderInfo = (DecoderInfo) obj;
        String str = decoderInfo.mimeType;
        boolean z;

        String str2 = format.n;

        if (!str.equals(str2)) {
            String str3 = MediaCodecUtil.c(format);
            if (!str.equals(str3)) {
                return 0;
            }
        }
        boolean d = decoderInfo.isFormatSupported(context, format, false);
        if (d && decoderInfo.isFormatFunctional(format)) z = true;
        else z = false;

        return z ? 1 : 0;
    }

    @Override
    public final ClickableListAdapter createAdapter(Context context, ArrayList items) {
        MyListFragment fragment = (MyListFragment) owner;
        MyListHistoryClickListener clickListener = new MyListHistoryClickListener(fragment);
        // The adapter is given the items list as passed, with row clicks going to a history click
        // listener bound to the fragment.
        BaseItemListAdapter impl = new MyListAdapterImpl();
        impl.items = items;
        impl.itemClickListener = clickListener;
        return impl;
    }

}
