/*
 * Converts between a JSON object holding a single sdk_samples key and a ReportSamples that carries
 * a list of ApplicationStatus. Both directions go through one Moshi adapter for
 * List<ApplicationStatus>, resolved in the constructor. Reading skips any other key and requires
 * sdk_samples to be present and not null.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ReportSamplesJsonAdapter extends JsonAdapter<ReportSamples> {
   @NonNull
   private final Options options;
   /**
    * Handles the whole JSON array, with each element passed to Moshi's ApplicationStatus adapter.
    */
   @NonNull
   private final JsonAdapter<List<ApplicationStatus>> listOfApplicationStatusAdapter;

   public ReportSamplesJsonAdapter(@NonNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options selectOptions = Options.of(new String[]{"sdk_samples"});
      Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"sdk_samples\")");
      this.options = selectOptions;
      // The parameterized type List<ApplicationStatus> is built at runtime, because a class
      // literal cannot carry the element type.
      JsonAdapter sdkSamplesAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{(Type)ApplicationStatus.class}), SetsKt.emptySet(), "sdk_samples");
      Intrinsics.checkNotNullExpressionValue(sdkSamplesAdapter, "moshi.adapter(Types.newP\u2026mptySet(), \"sdk_samples\")");
      this.listOfApplicationStatusAdapter = sdkSamplesAdapter;
   }

   @NonNull
   public String toString() {
      // 35 is the exact length of the result: 21 characters for the prefix, 13 for ReportSamples
      // and 1 for the parenthesis.
      StringBuilder builder = new StringBuilder(35);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      prefixed.append("ReportSamples");
      prefixed.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   /**
    * The reader must be at the start of an object, and the whole object is consumed before the
    * presence check.
    */
   @NonNull
   public ReportSamples fromJson(@NonNull JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         List sdk_samples = null;

         while(true) {
            while(reader.hasNext()) {
               // With a one-name table, selectName yields 0 for sdk_samples and -1 for any other
               // key.
               int index = reader.selectName(this.options);
               if (index != -1) {
                  if (index == 0) {
                     // A repeated key overwrites the earlier list. An empty JSON array passes,
                     // since only null is rejected.
                     sdk_samples = (List)this.listOfApplicationStatusAdapter.fromJson(reader);
                     if (sdk_samples == null) {
                        JsonDataException exception = Util.unexpectedNull("sdk_samples", "sdk_samples", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"sdk_samp\u2026\", \"sdk_samples\", reader)");
                        throw exception;
                     }
                  }
               } else {
                  reader.skipName();
                  reader.skipValue();
               }
            }

            // The closing brace is consumed before the presence check, so a missing-key error
            // leaves the reader past this object.
            reader.endObject();
            if (sdk_samples == null) {
               JsonDataException exception = Util.missingProperty("sdk_samples", "sdk_samples", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"sdk_sam\u2026les\",\n            reader)");
               throw exception;
            }

            return new ReportSamples(sdk_samples);
         }
      } catch (Throwable throwable) {
         // Failures, including a checked IOException from the reader, leave here unwrapped.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Writes the object with its single key. A null value throws, so a nullable slot needs this
    * adapter wrapped with nullSafe().
    */
   public void toJson(@NonNull JsonWriter writer, @Nullable ReportSamples value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("sdk_samples");
         this.listOfApplicationStatusAdapter.toJson(writer, value_.getSdk_samples());
         writer.endObject();
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
