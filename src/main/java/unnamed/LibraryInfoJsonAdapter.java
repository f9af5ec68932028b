/*
 * Reads one JSON object into a LibraryInfo holding arch, libraryName and buildId, and skips any
 * other keys. Once the object is closed, a missing field fails the parse with a message naming
 * every absent key.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class LibraryInfoJsonAdapter implements JsonAdapters.JsonAdapter {
  @Override
  public final Object parse(JsonReader jsonReader) throws IOException {
    jsonReader.beginObject();
    String arch = null;
    String libraryName = null;
    String buildId = null;
    while (jsonReader.hasNext()) 
    {
      String nextName = jsonReader.nextName();
      // Throws NullPointerException if the reader yields a null name.
      nextName.getClass();
      switch(nextName)
      {
        case "arch":
          arch = jsonReader.nextString();
          if(arch == null) throw new NullPointerException("Null arch");
          break;
        case "libraryName":
          libraryName = jsonReader.nextString();
          if(libraryName == null) throw new NullPointerException("Null libraryName");
          break;
        case "buildId":
          buildId = jsonReader.nextString();
          if(buildId == null) throw new NullPointerException("Null buildId");
          break;
        default:
          // Unknown keys are skipped whole, including nested objects or arrays, so the loop stays
          // aligned on names.
          jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    if(arch != null && libraryName != null && buildId != null) return new LibraryInfo(arch, libraryName, buildId);
    // For example, with only arch present the message reads "Missing required properties:
    // libraryName buildId".
    StringBuilder sb = new StringBuilder();
    if(arch == null) sb.append(" arch");
    if(libraryName == null) sb.append(" libraryName");
    if(buildId == null) sb.append(" buildId");
    throw new IllegalStateException(StringConcat.concat("Missing required properties:", sb));
  }
}
