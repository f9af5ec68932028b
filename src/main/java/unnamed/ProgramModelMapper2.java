/*
 * Maps lists of GenericProgramModel into card items through ProgramMapper, which receives this
 * mapper when mapping a list. It also offers a helper that writes a list header to a Parcel.
 */
package unnamed;

import android.os.Parcel;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProgramModelMapper2 implements ProgramListMapper {
   // Writes the field header and list size, then hands back an iterator over the list.
   public static Iterator writeListHeader(Parcel parcel, int header, List list) {
      parcel.writeInt(header);
      // Callers must then write each element in iterator order, so that the count matches what
      // follows.
      parcel.writeInt(list.size());
      return list.iterator();
   }

   public ArrayList mapList(List list) {
      return ProgramMapper.mapList(this, list);
   }

   public ArrayList mapItems(List list) {
      return ProgramMapper.mapItems(list);
   }

   public ItemWrapper wrap(Object item) {
      GenericProgramModel model = (GenericProgramModel)item;
      return new ProgramCardItem(model, model);
   }
}
