/*
 * Converts a CheckTokenValue to and from a flat JSON object of five string members, through a Gson
 * TypeAdapter nested in the concrete value class. grantType and userName travel under the keys
 * grant_type and user_name, while accountStatus, accountId and territory keep their accessor
 * names. write and read share one lazily cached String adapter for all five fields. read collects
 * values into locals and makes a single constructor call at the end.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

final class AutoValue_CheckTokenValue extends $AutoValue_CheckTokenValue {

  /**
   * read passes its five locals in exactly this parameter order, and the same order is forwarded
   * to the superclass.
   */
  public AutoValue_CheckTokenValue(
      String accountStatus,
      String accountId,
      String grantType,
      String userName,
      String territory) {
    super(accountStatus, accountId, grantType, userName, territory);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<CheckTokenValue> {
    private final Gson gson;
    /**
     * One cached adapter serves every field because all five are strings; it is fetched from gson
     * the first time any field needs it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CheckTokenValue object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, each followed by either the string or nullValue;
      // whether null members show up in the output depends on the JsonWriter's serializeNulls
      // setting.
      jsonWriter.beginObject();
      jsonWriter.name("accountStatus");
      if (object.accountStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.accountStatus());
      }
      jsonWriter.name("accountId");
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.accountId());
      }
      // The JSON name differs from the accessor: grantType is written as grant_type, and read
      // expects that same key.
      jsonWriter.name("grant_type");
      if (object.grantType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.grantType());
      }
      // userName travels as user_name in both directions.
      jsonWriter.name("user_name");
      if (object.userName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.userName());
      }
      jsonWriter.name("territory");
      if (object.territory() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.territory());
      }
      jsonWriter.endObject();
    }


    @Override
    public CheckTokenValue read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All five locals start as null, so any key missing from the JSON stays null in the result.
      String accountStatus = null;
      String accountId = null;
      String grantType = null;
      String userName = null;
      String territory = null;
      // Keys may arrive in any order because each is matched by name. A repeated key overwrites
      // the earlier value, so {"accountId":"1","accountId":"2"} gives accountId "2".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed and skipped, which leaves that local null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountStatus": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            accountStatus = stringAdapter.read(jsonReader);
            break;
          }
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            accountId = stringAdapter.read(jsonReader);
            break;
          }
          // Only the snake_case name is recognized; a member named grantType falls to the default
          // branch and is skipped.
          case "grant_type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            grantType = stringAdapter.read(jsonReader);
            break;
          }
          case "user_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            userName = stringAdapter.read(jsonReader);
            break;
          }
          case "territory": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            territory = stringAdapter.read(jsonReader);
            break;
          }
          // Unrecognized members are skipped whole, so the reader is left positioned at the next
          // name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CheckTokenValue(accountStatus, accountId, grantType, userName, territory);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "CheckTokenValue" + ")";
    }
  }
}
