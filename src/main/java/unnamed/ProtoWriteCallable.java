/*
 * Writes the serialized message to an app file named by prefs.name and returns the message.
 * Holding the lock on the AppConfig object keeps writes from overlapping with other code that
 * locks it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtoWriteCallable implements Callable {
   public final AppConfig storage;
   public final com.google.protobuf.a message;

   public ProtoWriteCallable(AppConfig prefs, com.google.protobuf.a config) {
      this.storage = prefs;
      this.message = config;
   }

   @Override
   public final Object call() throws IOException {
      AppConfig prefs = this.storage;
      com.google.protobuf.a config = this.message;
      synchronized(prefs) {
         // Mode 0 is MODE_PRIVATE, which replaces any existing file content.
         FileOutputStream output = prefs.application.openFileOutput(prefs.name, 0);

         try {
            output.write(config.j());
         } catch (Throwable stream) {
            if (output != null) {
               try {
                  output.close();
               } catch (Throwable suppressed) {
                  stream.addSuppressed(suppressed);
               }
            }

            throw stream;
         }

         // On success the stream is closed outside the try block, so a failure to close propagates
         // as IOException.
         output.close();
      }
      return config;
   }
}
