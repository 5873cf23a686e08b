/*
 * Converts between JSON objects with keys rules and rule_set_type and RuleSet instances through
 * Moshi. The constructor takes a list-of-Rule adapter and a Combination adapter from the given
 * Moshi, so each element of rules is decoded by whatever adapter that Moshi supplies for Rule.
 * Both keys are required and non-null on read, and unknown keys are skipped. toJson writes rules
 * before rule_set_type.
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
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RuleSetJsonAdapter extends JsonAdapter<RuleSet> {
   @NonNull
   private final JsonReader.Options options;
   @NonNull
   private final JsonAdapter<List<Rule>> listOfRuleAdapter;
   @NonNull
   private final JsonAdapter<Combination> combinationAdapter;

   public RuleSetJsonAdapter(@NonNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is rules and 1 is rule_set_type; the if chain in fromJson depends on this order.
      JsonReader.Options names = JsonReader.Options.of("rules", "rule_set_type");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"rules\", \"rule_set_type\")");
      this.options = names;
      JsonAdapter<List<Rule>> rulesJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Rule.class), SetsKt.emptySet(), "rules");
      Intrinsics.checkNotNullExpressionValue(rulesJsonAdapter, "moshi.adapter(Types.newP\u2026mptySet(),\n      \"rules\")");
      this.listOfRuleAdapter = rulesJsonAdapter;
      JsonAdapter<Combination> combinationJsonAdapter = moshi.adapter(Combination.class, SetsKt.emptySet(), "rule_set_type");
      Intrinsics.checkNotNullExpressionValue(combinationJsonAdapter, "moshi.adapter(Combinatio\u2026tySet(), \"rule_set_type\")");
      this.combinationAdapter = combinationJsonAdapter;
   }

   @Override
   @NonNull
   public String toString() {
      // Capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
      // "RuleSet" and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(29);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RuleSet");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   @NonNull
   public RuleSet fromJson(@NonNull JsonReader reader) {
      // Exceptions from the reader or the delegates, checked ones included, leave this method
      // unchanged via sneakyThrow.
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         List<Rule> rules = null;
         Combination ruleSetType = null;

         while(true) {
            while(reader.hasNext()) {
               // The nested ifs branch like a switch: -1 skips an unknown key and its value, 0
               // reads rules and 1 reads rule_set_type. A later duplicate of a key overwrites the
               // earlier value.
               int index = reader.selectName(this.options);
               if (index != -1) {
                  if (index != 0) {
                     if (index == 1) {
                        ruleSetType = this.combinationAdapter.fromJson(reader);
                        if (ruleSetType == null) {
                           JsonDataException error = Util.unexpectedNull("rule_set_type", "rule_set_type", reader);
                           Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"rule_set\u2026 \"rule_set_type\", reader)");
                           throw error;
                        }
                     }
                  } else {
                     rules = this.listOfRuleAdapter.fromJson(reader);
                     // An empty JSON array is accepted and gives an empty list; only JSON null is
                     // rejected here.
                     if (rules == null) {
                        JsonDataException error = Util.unexpectedNull("rules", "rules", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"rules\",\n\u2026         \"rules\", reader)");
                        throw error;
                     }
                  }
               } else {
                  reader.skipName();
                  reader.skipValue();
               }
            }

            reader.endObject();
            // After the object closes, rules is checked before rule_set_type, so an object with
            // neither key reports rules as missing.
            if (rules == null) {
               JsonDataException error = Util.missingProperty("rules", "rules", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"rules\", \"rules\", reader)");
               throw error;
            } else if (ruleSetType == null) {
               JsonDataException error = Util.missingProperty("rule_set_type", "rule_set_type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"rule_se\u2026 \"rule_set_type\", reader)");
               throw error;
            } else {
               return new RuleSet(rules, ruleSetType);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NonNull JsonWriter writer, @Nullable RuleSet value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null RuleSet fails here with NullPointerException; only an adapter wrapped with
      // nullSafe() emits JSON null.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("rules");
      this.listOfRuleAdapter.toJson(writer, value.getRules());
      writer.name("rule_set_type");
      this.combinationAdapter.toJson(writer, value.getRule_set_type());
      writer.endObject();
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
