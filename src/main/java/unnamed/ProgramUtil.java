package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model2.Program;

public final class ProgramUtil {

    /**
     * Same rule as ProgramWrap.isMovie: only the programType "Video" is a movie; a null program
     * is not.
     */
    public static boolean isMovie(Program program) {
        return program != null && TextUtils.equals(program.programType, "Video");
    }
}
