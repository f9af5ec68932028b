/*
 * Runs off the caller's thread as a Runnable: it takes a string from the application context,
 * lowercases it, and builds a feature input from it and the view data. It then runs the app-event
 * prediction model on that input with the button info. The first result is logged for the path id,
 * and is recorded with the button text unless it is "other".
 */
package unnamed

import com.facebook.FacebookSdk
import org.json.JSONObject
import java.util.Locale

class ButtonPredictionTask(
    private val viewData: JSONObject,
    private val buttonText: String,
    private val predictor: ButtonPredictor,
    private val pathId: String
) : Runnable {
    override fun run() {
        // Skips all work once the crash reporter has disabled ButtonPredictor.
        if (CrashReporter.isDisabled(ButtonPredictor::class.java)) return
        try {
            try {
                // A null string ends the task before any feature is built.
                val predictedEvent = UnsandboxingUrlChecker.getAppName(FacebookSdk.getApplicationContext())
                    ?.lowercase(Locale.getDefault())
                    ?: return

                val feature = FeatureExtractor.extract(predictedEvent, viewData)
                val buttonInfo = FeatureExtractor.build(buttonText, predictor.modelName, predictedEvent)

                feature?.let { input ->
                    TrainingDataSource.predict(
                        TrainingDataSource.Type.MTML_APP_EVENT_PREDICTION,
                        arrayOf(input),
                        arrayOf(buttonInfo)
                    )?.let { predictionResult ->
                        val result = predictionResult[0]
                        EventLogger.log(pathId, result)
                        if (result != "other") {
                            ButtonPredictor.Recorder.record(result, buttonText, input)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach here, since the inner catch drops
            // those silently.
            CrashReporter.handleThrowable(e, ButtonPredictor::class.java)
        }
    }
}
