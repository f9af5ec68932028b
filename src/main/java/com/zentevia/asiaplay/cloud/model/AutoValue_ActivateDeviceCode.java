package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import unnamed.GsonAdapters;
import com.google.gson.TypeAdapter;
import unnamed.lf4;
import unnamed.nf4;
import com.google.gson.Gson;
import unnamed.wf4;

final class AutoValue_ActivateDeviceCode extends $AutoValue_ActivateDeviceCode {

  public AutoValue_ActivateDeviceCode(String activateDeviceCode) {
    super(activateDeviceCode);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<ActivateDeviceCode> {
    private final Gson gson;
    /**
     * Resolved on first use and then cached. It is volatile so an adapter stored by one thread is
     * seen by others. A race can resolve it twice, and the later store replaces the earlier one.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(wf4 jsonWriter, ActivateDeviceCode object) throws IOException {
      if (object == null) {
        jsonWriter.l();
        return;
      }
      jsonWriter.e();
      jsonWriter.j("activateDeviceCode");
      if (object.activateDeviceCode() == null) {
        jsonWriter.l();
      } else {
        // Copying into a local means the volatile field is read only once on each use.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = GsonAdapters.adapterFor(this.gson, String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.activateDeviceCode());
      }
      jsonWriter.h();
    }


    @Override
    public ActivateDeviceCode read(lf4 jsonReader) throws IOException {
      if (jsonReader.k0() == nf4.NULL) {
        jsonReader.R();
        return null;
      }
      jsonReader.c();
      String activateDeviceCode = null;
      while (jsonReader.p()) {
        String _name = jsonReader.J();
        // A null value is skipped before the switch, so the field stays null.
        if (jsonReader.k0() == nf4.NULL) {
          jsonReader.R();
          continue;
        }
        switch (_name) {
          case "activateDeviceCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = GsonAdapters.adapterFor(this.gson, String.class);
              this.stringAdapter = stringAdapter;
            }
            activateDeviceCode = stringAdapter.read(jsonReader);
            break;
          }
          // Any name other than activateDeviceCode ends up here and sets no field.
          default: {
            jsonReader.C0();
          }
        }
      }
      jsonReader.h();
      return new AutoValue_ActivateDeviceCode(activateDeviceCode);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ActivateDeviceCode" + ")";
    }
  }
}
