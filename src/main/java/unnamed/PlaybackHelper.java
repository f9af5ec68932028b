/*
 * Static helpers plus a singleton listener. The helpers compare paging bundles, copy, fill and
 * slice arrays with bounds checks, send a tab upsell analytics event, and turn a Gql play-scenario
 * output into the generic model. They share no state, so each call stands alone. The instance
 * forwards user-behavior credits to the watcher and implements zza for pca.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControl;
import com.zentevia.asiaplay.cloud.model3.GqlPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

public class PlaybackHelper implements UserBehaviorListener, pca {
   public static final PlaybackHelper INSTANCE = new PlaybackHelper();

   /**
    * Two bundles match when they carry the same page and page size, with -1 standing for a missing
    * key, and a null bundle counts as one with neither key. Example: null against a bundle holding
    * only PAGE_SIZE 20 gives false, since 20 is not -1.
    */
   public static boolean equalPageBundles(Bundle first, Bundle second) {
      // The same reference matches at once, including when both are null.
      if (first == second) {
         return true;
      }
      if (first == null) {
         return second.getInt("android.media.browse.extra.PAGE", -1) == -1
               && second.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
      }
      if (second == null) {
         return first.getInt("android.media.browse.extra.PAGE", -1) == -1
               && first.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
      }
      return first.getInt("android.media.browse.extra.PAGE", -1)
            == second.getInt("android.media.browse.extra.PAGE", -1)
            && first.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            == second.getInt("android.media.browse.extra.PAGE_SIZE", -1);
   }

   /**
    * Arrays.asList gives a fixed-size list backed by the array, so sets through the list change
    * the array.
    */
   public static List asList2(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      List list = Arrays.asList(array);
      Intrinsics.checkNotNullExpressionValue(list, "asList(...)");
      return list;
   }

   /**
    * Copies source from startIndex up to but not including endIndex into destination at
    * destinationOffset. An endIndex below startIndex gives a negative length, which makes
    * arraycopy throw.
    */
   public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   /**
    * Same copy rule as copyBytesInto, for int arrays.
    */
   public static void copyIntsInto(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   /**
    * Same copy rule as copyBytesInto, for object arrays.
    */
   public static void copyObjectsInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   // Bits of defaultMask mark arguments that take their default value.
   public static void copyObjectsIntoDefaults(int startIndex, int endIndex, int defaultMask, Object[] source, Object[] destination) {
      // Bit 4 replaces startIndex with 0, bit 8 replaces endIndex with source.length, and the
      // destination offset is always 0. Example: mask 12 copies the whole source to the front of
      // destination.
      copyObjectsInto(0, (defaultMask & 4) != 0 ? 0 : startIndex, (defaultMask & 8) != 0 ? source.length : endIndex, source, destination);
   }

   public static byte[] copyOfRangeBytes(byte[] array, int fromIndex, int toIndex) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      // Checked first because Arrays.copyOfRange would pad past the end with zeros rather than
      // fail. Bad fromIndex values are left to copyOfRange to reject.
      checkRangeBounds(toIndex, array.length);
      byte[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
      Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(...)");
      return copy;
   }

   /**
    * Takes the indices before the array, unlike copyOfRangeBytes. The same upper check stops null
    * padding.
    */
   public static Object[] copyOfRangeObjects(int fromIndex, int toIndex, Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      checkRangeBounds(toIndex, array.length);
      Object[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
      Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(...)");
      return copy;
   }

   /**
    * toIndex is an exclusive end, so it may equal size. Example: toIndex 5 with size 4 throws, and
    * the message gives both numbers.
    */
   public static final void checkRangeBounds(int toIndex, int size) {
      if (toIndex > size) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
      }
   }

   /**
    * Every slot from fromIndex up to toIndex gets the same element reference.
    */
   public static void fillObjects(Object[] array, Object element, int fromIndex, int toIndex) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      Arrays.fill(array, fromIndex, toIndex, element);
   }

   /**
    * Puts the one callback into every slot of the array.
    */
   public static void fillWith(Object[] array, ProgramsCallback element) {
      fillObjects(array, element, 0, array.length);
   }

   /**
    * Builds a TabUpsellClick event from the program's id, title, type, orientation and sequence
    * number, plus the given button, CTA and position text. A null behaviorType throws even when
    * program is null, because it is checked first. A null program sends nothing.
    */
   public static void trackTabUpsellClick(GenericProgramModel program, String behaviorType, String ctaDescription, String position) {
      Intrinsics.checkNotNullParameter(behaviorType, "behaviorType");
      if (program == null) {
         return;
      }

      EventBundleBuilder builder = new EventBundleBuilder();
      builder.setItemId(program.id);
      builder.setItemName(AnalyticsUtils.getProgramTitle(program));
      builder.setItemVariant(AnalyticsUtils.getProgramType(program));
      GqlResourceOrientationType orientation = program.orientation;
      // A missing orientation sends a null category.
      builder.setItemCategory2(orientation != null ? orientation.name() : null);
      builder.setWatchButton(behaviorType);
      builder.setSeqNumber(program.sequenceNumber);
      builder.setCtaDescription(ctaDescription);
      builder.setPosition(position);
      // The application context must already be set, or the check throws before anything is sent.
      Context context = CPApplication.appContext;
      Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
      builder.sendEvent(context, "TabUpsellClick");
   }

   /**
    * Copies field by field, and null input gives null. The nested parental control is converted
    * only when present and otherwise stays null.
    */
   public static GenericPlayScenarioOutput toGenericPlayScenarioOutput(GqlPlayScenarioOutput output) {
      GenericParentalControl control = null;
      if (output == null) {
         return null;
      }

      GenericPlayScenarioOutput result = new GenericPlayScenarioOutput();
      result.behaviorType = output.behaviorType;
      result.description = output.description;
      result.ticket = output.ticket;
      result.upgrade = output.upgrade;
      result.rent = output.rent;
      result.preview = output.preview;
      GqlParentalControl parentalControl = output.parentalControl;
      if (parentalControl != null) {
         control = new GenericParentalControl();
         control.behaviorType = parentalControl.behaviorType;
         control.title = parentalControl.title;
         control.message = parentalControl.message;
      }

      result.parentalControl = control;
      result.playProgram = output.playProgram;
      result.reason = output.reason;
      return result;
   }

   /**
    * Retries compareAndSet for as long as the field still holds expected, compared by reference.
    * Returns true on the first success and false as soon as the field holds another value.
    */
   public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, FieldHolder holder, Object expected, Object update) {
      do {
         if (updater.compareAndSet(holder, expected, update)) {
            return true;
         }
      } while (updater.get(holder) == expected || updater.get(holder) == expected);

      return false;
   }

   @Override
   public void onUserBehavior(UserBehaviorWatcher watcher, int creditType, Integer value, Bundle extras) {
      Intrinsics.checkNotNullParameter(watcher, "userBehaviorWatcher");
      // Hands the credit type and value straight to the watcher.
      watcher.onWatchCredit(creditType, value);
   }

   @Override
   public Object zza() {
      List flags = oya.a;
      // The value read from yzb.w is cast to int and returned boxed.
      return (int) yzb.w.get().Z();
   }
}
