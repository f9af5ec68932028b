/*
 * Maps program lists for ProgramListMapper by delegating to ProgramMapper, passing itself along
 * for search results, and wraps a single GenericProgramModel into a GenericProgramItem.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;
import java.util.List;

public final class ProgramEventMapper implements ProgramListMapper, GoogleTool.OnSendECommerceOfProgramEvent {
    @Override
    public void onSendECommerceEvent(GenericProgramModel program, int position) {

    }

    @Override
    public ArrayList toSearchPrograms(List programList) {
        return ProgramMapper.toSearchPrograms(this, programList);
    }

    @Override
    public ArrayList toProgramList(List programList) {
        return ProgramMapper.toProgramList(programList);
    }

    @Override
    public ItemWrapper wrapProgramModel(Object item) {
        GenericProgramModel programModel = (GenericProgramModel) item;
        // Any item that is not a GenericProgramModel throws ClassCastException here.
        return new GenericProgramItem(programModel, programModel);
    }
}
