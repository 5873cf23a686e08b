/*
 * Converts between RuleValue and a JSON object holding two strings, name and value, via Moshi. A
 * single String adapter from the supplied Moshi reads and writes both fields. Both keys must be
 * present and non-null when reading, and any other keys are ignored. toJson emits name, then
 * value.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RuleValueJsonAdapter extends JsonAdapter<RuleValue> {
   @NonNull
   private final JsonReader.Options options;
   @NonNull
   private final JsonAdapter<String> stringAdapter;

   public RuleValueJsonAdapter(@NonNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is name and 1 is value, matching the branches in fromJson.
      JsonReader.Options names = JsonReader.Options.of("name", "value");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"name\", \"value\")");
      this.options = names;
      JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")");
      this.stringAdapter = stringJsonAdapter;
   }

   @Override
   @NonNull
   public String toString() {
      // Capacity 31 equals the result length: 21 characters for "GeneratedJsonAdapter(", 9 for
      // "RuleValue" and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(31);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RuleValue");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   @NonNull
   public RuleValue fromJson(@NonNull JsonReader reader) {
      // Any exception raised while reading, checked or unchecked, is rethrown as is by
      // sneakyThrow.
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         String name = null;
         String ruleValue = null;

         while(true) {
            while(reader.hasNext()) {
               // Index -1 skips an unknown key together with its value so reading stays on the
               // next key; repeated keys keep the last value read.
               int index = reader.selectName(this.options);
               if (index != -1) {
                  if (index != 0) {
                     if (index == 1) {
                        ruleValue = this.stringAdapter.fromJson(reader);
                        if (ruleValue == null) {
                           // Errors for this field give the property as value__ and the JSON key
                           // as value, so messages about it show both spellings.
                           JsonDataException error = Util.unexpectedNull("value__", "value", reader);
                           Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"value__\"\u2026         \"value\", reader)");
                           throw error;
                        }
                     }
                  } else {
                     name = this.stringAdapter.fromJson(reader);
                     if (name == null) {
                        JsonDataException error = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw error;
                     }
                  }
               } else {
                  reader.skipName();
                  reader.skipValue();
               }
            }

            reader.endObject();
            // name is checked first, so an empty object {} fails reporting name, not value.
            if (name == null) {
               JsonDataException error = Util.missingProperty("name", "name", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"name\", \"name\", reader)");
               throw error;
            } else if (ruleValue == null) {
               JsonDataException error = Util.missingProperty("value__", "value", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"value__\", \"value\", reader)");
               throw error;
            } else {
               return new RuleValue(name, ruleValue);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NonNull JsonWriter writer, @Nullable RuleValue value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Passing null throws NullPointerException instead of writing JSON null.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("name");
      this.stringAdapter.toJson(writer, value.getName());
      writer.name("value");
      this.stringAdapter.toJson(writer, value.getValue());
      writer.endObject();
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
