/*
 * Callable that pairs a result wrapping the source's scenario output with a program model. The
 * model is converted from the given program when one is supplied, and otherwise it is the source's
 * own programModel.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.concurrent.Callable;

public final class ProgramCallable
  implements Callable
{
  public final PlayScenarioSource source;
  public final GqlProgram program;
  
  public ProgramCallable(PlayScenarioSource paramPlayScenarioSource, GqlProgram paramGqlProgram)
  {
    this.source = paramPlayScenarioSource;
    this.program = paramGqlProgram;
  }
  
  @Override
  public final Object call()
  {
    PlayScenarioSource localPlayScenarioSource = this.source;
    GenericPlayScenarioOutput localGenericPlayScenarioOutput = localPlayScenarioSource.scenarioOutput;
    GqlResult localGqlResult = new GqlResult<>();
    localGqlResult.data = localGenericPlayScenarioOutput;
    // The result is always marked successful, whatever the scenario output holds.
    localGqlResult.success = true;
    GqlProgram localGqlProgram = this.program;
    // Conversion runs only for a non-null program, with false as its second argument.
    GenericProgramModel localGenericProgramModel = localGqlProgram != null ? GenericModelUtils.toGenericProgramModel(localGqlProgram, false) : localPlayScenarioSource.programModel;
    return new ColorPair<>(localGqlResult, localGenericProgramModel);
  }
}
