/*
 * Converts between JSON objects with keys rule_uuid, rule_type, operator_type and rule_values and
 * Rule instances using Moshi. The constructor takes one delegate adapter per value type from the
 * supplied Moshi, plus a key table that fromJson matches names against. Both fromJson and toJson
 * route each field through those delegates. Reading requires the first three keys to be present
 * and non-null, while rule_values may be null or absent; writing emits all four keys in a fixed
 * order.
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

public final class RuleJsonAdapter extends JsonAdapter<Rule> {
   @NonNull
   private final JsonReader.Options options;
   /**
    * One String adapter serves both rule_uuid and rule_type.
    */
   @NonNull
   private final JsonAdapter<String> stringAdapter;
   @NonNull
   private final JsonAdapter<Operators> operatorsAdapter;
   /**
    * The list it reads may be null, and fromJson passes that through to Rule unchanged.
    */
   @NonNull
   private final JsonAdapter<List<RuleValue>> nullableListOfRuleValueAdapter;

   public RuleJsonAdapter(@NonNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // A name's position in this table is the index selectName returns, so the switch in fromJson
      // depends on this exact order.
      JsonReader.Options names = JsonReader.Options.of("rule_uuid", "rule_type", "operator_type", "rule_values");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"rule_uuid\", \"rule_ty\u2026tor_type\", \"rule_values\")");
      this.options = names;
      JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "rule_uuid");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026Set(),\n      \"rule_uuid\")");
      this.stringAdapter = stringJsonAdapter;
      JsonAdapter<Operators> operatorsJsonAdapter = moshi.adapter(Operators.class, SetsKt.emptySet(), "operator_type");
      Intrinsics.checkNotNullExpressionValue(operatorsJsonAdapter, "moshi.adapter(Operators:\u2026tySet(), \"operator_type\")");
      this.operatorsAdapter = operatorsJsonAdapter;
      JsonAdapter<List<RuleValue>> ruleValuesJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, RuleValue.class), SetsKt.emptySet(), "rule_values");
      Intrinsics.checkNotNullExpressionValue(ruleValuesJsonAdapter, "moshi.adapter(Types.newP\u2026t(),\n      \"rule_values\")");
      this.nullableListOfRuleValueAdapter = ruleValuesJsonAdapter;
   }

   @Override
   @NonNull
   public String toString() {
      // Capacity 26 is exactly the result length: 21 characters of "GeneratedJsonAdapter(", 4 of
      // "Rule" and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(26);
      builder.append("GeneratedJsonAdapter(");
      builder.append("Rule");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   /**
    * Keys may arrive in any order, and a repeated key overwrites the earlier value. A required key
    * given as JSON null fails at once with unexpectedNull, while an absent one is only detected
    * after the object ends, with missingProperty.
    */
   @Override
   @NonNull
   public Rule fromJson(@NonNull JsonReader reader) {
      // Any throwable, including IOException from the reader, is rethrown unchanged through
      // sneakyThrow, since this override declares no checked exceptions.
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         String ruleUuid = null;
         String ruleType = null;
         Operators operatorType = null;
         List<RuleValue> ruleValues = null;

         // The outer loop body runs once, because after the object closes every branch either
         // throws or returns.
         while(true) {
            while(reader.hasNext()) {
               // The switch covers 0 for rule_uuid through 3 for rule_values, and -1 for an
               // unrecognised key. For -1 both the name and its value are consumed so the reader
               // stays aligned on the next key.
               switch(reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  ruleUuid = this.stringAdapter.fromJson(reader);
                  if (ruleUuid == null) {
                     JsonDataException error = Util.unexpectedNull("rule_uuid", "rule_uuid", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"rule_uui\u2026     \"rule_uuid\", reader)");
                     throw error;
                  }
                  break;
               case 1:
                  ruleType = this.stringAdapter.fromJson(reader);
                  if (ruleType == null) {
                     JsonDataException error = Util.unexpectedNull("rule_type", "rule_type", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"rule_typ\u2026     \"rule_type\", reader)");
                     throw error;
                  }
                  break;
               case 2:
                  operatorType = this.operatorsAdapter.fromJson(reader);
                  if (operatorType == null) {
                     JsonDataException error = Util.unexpectedNull("operator_type", "operator_type", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"operator\u2026 \"operator_type\", reader)");
                     throw error;
                  }
                  break;
               case 3:
                  // No null check here: rule_values is the one optional field, so a JSON null
                  // leaves ruleValues null.
                  ruleValues = this.nullableListOfRuleValueAdapter.fromJson(reader);
               }
            }

            reader.endObject();
            // Missing keys are checked in the order uuid, type, operator, so only the first absent
            // one is reported; for example, an object holding only rule_values fails on rule_uuid.
            if (ruleUuid == null) {
               JsonDataException error = Util.missingProperty("rule_uuid", "rule_uuid", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"rule_uuid\", \"rule_uuid\", reader)");
               throw error;
            } else if (ruleType == null) {
               JsonDataException error = Util.missingProperty("rule_type", "rule_type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"rule_type\", \"rule_type\", reader)");
               throw error;
            } else if (operatorType == null) {
               JsonDataException error = Util.missingProperty("operator_type", "operator_type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"operato\u2026 \"operator_type\", reader)");
               throw error;
            } else {
               return new Rule(ruleUuid, ruleType, operatorType, ruleValues);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NonNull JsonWriter writer, @Nullable Rule value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Rule throws NullPointerException with this message rather than writing JSON null.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("rule_uuid");
      this.stringAdapter.toJson(writer, value.getRule_uuid());
      writer.name("rule_type");
      this.stringAdapter.toJson(writer, value.getRule_type());
      writer.name("operator_type");
      this.operatorsAdapter.toJson(writer, value.getOperator_type());
      writer.name("rule_values");
      // The list may be null here, since Rule accepts an absent rule_values; it is handed to the
      // list adapter as is.
      this.nullableListOfRuleValueAdapter.toJson(writer, value.getRule_values());
      writer.endObject();
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
