/*
 * Loads a GraphQL program in one of two ways, picked by the mode that the chosen constructor sets.
 * Mode 0 fetches through ProgramRepository with the Application and publishes the converted model
 * to a live-data holder. Mode 1 runs the GraphQL calls itself, possibly twice, and then posts a
 * ProgramResult, which may be null, to a Handler. The three Object fields change meaning with the
 * mode.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public final class ProgramLoadRunnable implements Runnable {
    public final Object secondary;
    public final Object callbackOrHandler;
    public final String programId;
    public final Object primary;
    /**
     * 0 comes from the loader constructor and 1 from the Context/Handler constructor; run treats
     * any value other than 0 as the handler path.
     */
    public final int mode;

    public ProgramLoadRunnable(ApplicationContextHolder loader, Application application, String programID, MutableSafeLiveData listener) {
        this.mode = 0;
        this.primary = loader;
        this.secondary = application;
        this.programId = programID;
        this.callbackOrHandler = listener;
    }

    @Override
    public final void run() {
        // Mode 0 uses secondary as the Application and callbackOrHandler as the live data; primary
        // is not read on this path.
        switch (mode) {
            case 0: {
                SafeLiveData liveData = (SafeLiveData) callbackOrHandler;
                try {
                    // A null program is not published, so observers see no change when nothing is
                    // found.
                    GqlProgram program = ProgramRepository.fetchProgram((Application) this.secondary, programId);
                    if (program != null) {
                        int logLevel = CPLog.LOG_LEVEL;
                        liveData.publish(GenericModelUtils.toGenericProgramModel(program, true));
                    }
                } catch (IOException e) {
                    // An IOException is only printed; nothing is published and the runnable ends.
                    e.printStackTrace();
                }

                return;
            }
            default: {
                Context context = (Context) primary;
                ProgramRepository.ProgramRequest request = (ProgramRepository.ProgramRequest) this.secondary;
                Handler handler = (Handler) this.callbackOrHandler;
                GqlProgramApiService service = ServiceGenerator.createService(GqlProgramApiService.class);
                // The first request loads the program itself; a parent query is sent only when the
                // loaded program turns out to have one.
                GqlBodyParam param = ProgramRepository.buildQueryParam(context, programId, "GetProgram.graphql");
                ProgramRepository.ProgramResult result = null;
                load: {
                    ResponseContent errorBody;
                    try {
                        // execute makes the network call on the current thread, so this runnable
                        // must run off the main thread.
                        TypedValueHolder response = service.getGqlProgram(param).execute();
                        if (response.type.isSuccessful()) {
                            GqlBaseResponse body = (GqlBaseResponse) response.value;
                            if (body != null) {
                                // The key passed to getData comes from the query text, taken by a
                                // regex on the word that follows an opening brace and precedes a
                                // colon, brace or parenthesis.
                                GqlProgram data = (GqlProgram) body.getData(StringUtils3.extractGroup(param.query,
                                        "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()"));
                                if (data != null) {
                                    result = new ProgramRepository.ProgramResult();
                                    result.program = GenericModelUtils.toGenericProgramModel(data, false);
                                    // For a program with a parent, a second query fetches the main
                                    // program with its children, so the parent fields can be
                                    // copied onto result.program.
                                    if (GenericModelUtils.hasParentProgram(result.program)) {
                                        GqlBodyParam childParam = ProgramRepository.buildQueryParam(context, programId,
                                                "GetMainProgramWithChildListAndSelectCompleteChild.graphql");
                                        TypedValueHolder childResponse = service.getGqlProgram(childParam).execute();
                                        if (childResponse.type.isSuccessful()) {
                                            GqlBaseResponse childBody = (GqlBaseResponse) childResponse.value;
                                            if (childBody != null) {
                                                GqlProgram mainData = (GqlProgram) childBody.getData(StringUtils3.extractGroup(childParam.query,
                                                        "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()"));
                                                if (mainData != null) {
                                                    result.mainProgram = GenericModelUtils.toGenericProgramModel(mainData, true);
                                                    result.childMap = GenericModelUtils.mapById(result.mainProgram);
                                                    // The child list is looked up by this program's id;
                                                    // if it is absent, the program keeps the parent
                                                    // fields it already had.
                                                    GenericProgramModel child = (GenericProgramModel) result.childMap.get(programId);
                                                    if (child != null) {
                                                        GenericProgramModel program = result.program;
                                                        program.parentId = child.parentId;
                                                        program.parentSequenceNumber = child.parentSequenceNumber;
                                                        program.parentType = child.parentType;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Any successful response leaves the labelled block here, even when
                            // the body or data is null; result then stays null or partly filled.
                            break load;
                        }
                        // Only a failed response reaches this point; its error body, when present,
                        // is parsed below.
                        errorBody = response.errorBody;
                        if (errorBody == null) {
                            break load;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException thrown during the second request still delivers the
                        // already-built result.program, without mainProgram or childMap.
                        break load;
                    }
                    try {
                        // The parsed error is not kept, so a failed response still delivers a null
                        // result.
                        ErrorBodyParser.parse(errorBody.string());
                    } catch (IOException | JsonSyntaxException e) {
                        // An unreadable error body is ignored; the result is still delivered.
                    }
                }
                // Delivery always happens on the handler's thread: with the full result, a partial
                // result, or null on any failure.
                handler.post(new DeliverRunnable(request, 0, result));
                return;
            }
        }
    }

    public ProgramLoadRunnable(Context context, String programId, ProgramRepository.ProgramRequest request, Handler handler) {
        this.mode = 1;
        this.primary = context;
        this.programId = programId;
        this.secondary = request;
        this.callbackOrHandler = handler;
    }
}
