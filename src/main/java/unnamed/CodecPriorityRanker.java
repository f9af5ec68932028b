/*
 * Supplies codec ranking plus mapping for program lists. b scores a codec by its name, a and c
 * hand lists to ProgramMapper, and d wraps one program.
 */
package unnamed;

import android.os.Build;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class CodecPriorityRanker implements ProgramListMapper, MediaCodecUtil.e {

    /**
     * Adds both offsets to the transformed value using int arithmetic, which wraps on overflow.
     */
    public static int applyAndAdd(int value, int first, int second) {
        return IntTransforms.apply(value) + first + second;
    }

    @Override
    public final ArrayList a(List list) {
        return ProgramMapper.a(this, list);
    }

    @Override
    public final int b(Object obj) {
        String name = ((CodecInfo) obj).name;
        // Names with either prefix score 1. Below API 26 the one named decoder scores -1, and
        // every other name scores 0; on API 26 and later that decoder also scores 0.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public final ArrayList c(List list) {
        return ProgramMapper.b(list);
    }

    @Override
    public final ItemWrapper d(Object obj) {
        // The same program object is passed as both constructor arguments.
        ChannelProgramDataModel program = (ChannelProgramDataModel) obj;
        return new ContentItemModel(program, program);
    }
}
