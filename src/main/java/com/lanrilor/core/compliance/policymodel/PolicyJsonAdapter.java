/*
 * Converts between a JSON object and a Policy using Moshi, over the five keys policy_uuid,
 * last_updated_on, name, rule_set and action_sets. The constructor resolves one delegate adapter
 * per value type from the given Moshi, and both fromJson and toJson pass each key's value through
 * those delegates. Reading skips unknown keys, rejects an explicit JSON null for any of the five,
 * and requires all five to be present. Writing emits the five keys in a fixed order.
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
import java.util.Date;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyJsonAdapter extends JsonAdapter<Policy> {
  /**
   * Key table for selectName. A matching key returns its position in the array built in the
   * constructor, so cases 0 to 4 in fromJson depend on that order.
   */
  @NonNull
  private final Options options;

  /**
   * Shared by policy_uuid and name. It is resolved once, under the policy_uuid label, and reused
   * for both keys.
   */
  @NonNull
  private final JsonAdapter<String> stringAdapter;

  @NonNull
  private final JsonAdapter<Date> dateAdapter;

  @NonNull
  private final JsonAdapter<RuleSet> ruleSetAdapter;

  @NonNull
  private final JsonAdapter<List<ActionSet>> listOfActionSetAdapter;

  public PolicyJsonAdapter(@NonNull Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Reordering these names changes the indices selectName returns, so the switch in fromJson
    // must be changed to match.
    Options selectOptions = Options.of(new String[]{"policy_uuid", "last_updated_on", "name", "rule_set", "action_sets"});
    // If the checked value is null, checkNotNullExpressionValue throws a NullPointerException
    // carrying this text. The same guard follows each lookup below.
    Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"policy_uuid\", \"last_\u2026rule_set\", \"action_sets\")");
    this.options = selectOptions;
    // The empty set requests the adapter with no qualifier annotations for the type.
    JsonAdapter policyUuidAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "policy_uuid");
    Intrinsics.checkNotNullExpressionValue(policyUuidAdapter, "moshi.adapter(String::cl\u2026t(),\n      \"policy_uuid\")");
    this.stringAdapter = policyUuidAdapter;
    JsonAdapter lastUpdatedOnAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "last_updated_on");
    Intrinsics.checkNotNullExpressionValue(lastUpdatedOnAdapter, "moshi.adapter(Date::clas\u2026\n      \"last_updated_on\")");
    this.dateAdapter = lastUpdatedOnAdapter;
    JsonAdapter ruleSetJsonAdapter = moshi.adapter(RuleSet.class, SetsKt.emptySet(), "rule_set");
    Intrinsics.checkNotNullExpressionValue(ruleSetJsonAdapter, "moshi.adapter(RuleSet::c\u2026ySet(),\n      \"rule_set\")");
    this.ruleSetAdapter = ruleSetJsonAdapter;
    // Builds the parameterized type List<ActionSet>, so Moshi returns a list adapter that handles
    // each array element with the ActionSet adapter.
    JsonAdapter actionSetsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{(Type)ActionSet.class}), SetsKt.emptySet(), "action_sets");
    Intrinsics.checkNotNullExpressionValue(actionSetsAdapter, "moshi.adapter(Types.newP\u2026t(),\n      \"action_sets\")");
    this.listOfActionSetAdapter = actionSetsAdapter;
  }

  @NonNull
  public String toString() {
    // 28 is the exact length of the result: 21 characters for the prefix, 6 for Policy and 1 for
    // the closing parenthesis.
    StringBuilder builder = new StringBuilder(28);
    StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
    prefixed.append("Policy");
    prefixed.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  /**
   * The reader must be positioned at the start of an object. The whole object, closing brace
   * included, is consumed before any missing-key error is raised.
   */
  @NonNull
  public Policy fromJson(@NonNull JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each local stays null until its key is read, so null after the loop means the key never
      // appeared.
      String policy_uuid = null;
      Date last_updated_on = null;
      String name = null;
      RuleSet rule_set = null;
      List action_sets = null;

      // The outer loop body runs once, because it always ends by returning or throwing.
      while(true) {
        while(reader.hasNext()) {
          switch(reader.selectName(this.options)) {
          // Unknown keys are skipped together with their whole value, including nested arrays or
          // objects.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A repeated key overwrites the earlier value. An explicit JSON null is rejected here
            // at once rather than treated as an absent key.
            policy_uuid = (String)this.stringAdapter.fromJson(reader);
            if (policy_uuid == null) {
              JsonDataException exception = Util.unexpectedNull("policy_uuid", "policy_uuid", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policy_u\u2026\", \"policy_uuid\", reader)");
              throw exception;
            }
            break;
          case 1:
            last_updated_on = (Date)this.dateAdapter.fromJson(reader);
            if (last_updated_on == null) {
              JsonDataException exception = Util.unexpectedNull("last_updated_on", "last_updated_on", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"last_upd\u2026last_updated_on\", reader)");
              throw exception;
            }
            break;
          case 2:
            name = (String)this.stringAdapter.fromJson(reader);
            if (name == null) {
              JsonDataException exception = Util.unexpectedNull("name", "name", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
              throw exception;
            }
            break;
          case 3:
            rule_set = (RuleSet)this.ruleSetAdapter.fromJson(reader);
            if (rule_set == null) {
              JsonDataException exception = Util.unexpectedNull("rule_set", "rule_set", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"rule_set\u2026      \"rule_set\", reader)");
              throw exception;
            }
            break;
          // This is the last case of the switch, so leaving it without a break simply returns to
          // the hasNext loop.
          case 4:
            action_sets = (List)this.listOfActionSetAdapter.fromJson(reader);
            if (action_sets == null) {
              JsonDataException exception = Util.unexpectedNull("action_sets", "action_sets", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_s\u2026\", \"action_sets\", reader)");
              throw exception;
            }
          }
        }

        // endObject runs before the checks, so the closing brace has been consumed when a
        // missing-key error is thrown.
        reader.endObject();
        // Checked in this order, so when several keys are absent only the first of policy_uuid,
        // last_updated_on, name, rule_set and action_sets is reported.
        if (policy_uuid == null) {
          JsonDataException exception = Util.missingProperty("policy_uuid", "policy_uuid", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026uid\",\n            reader)");
          throw exception;
        } else if (last_updated_on == null) {
          JsonDataException exception = Util.missingProperty("last_updated_on", "last_updated_on", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"last_up\u2026last_updated_on\", reader)");
          throw exception;
        } else if (name == null) {
          JsonDataException exception = Util.missingProperty("name", "name", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"name\", \"name\", reader)");
          throw exception;
        } else if (rule_set == null) {
          JsonDataException exception = Util.missingProperty("rule_set", "rule_set", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"rule_set\", \"rule_set\", reader)");
          throw exception;
        } else if (action_sets == null) {
          JsonDataException exception = Util.missingProperty("action_sets", "action_sets", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_\u2026ets\",\n            reader)");
          throw exception;
        } else {
          // All five arguments are non-null at this point. Their order must follow the parameter
          // order of Policy's constructor.
          return new Policy(policy_uuid, last_updated_on, name, rule_set, action_sets);
        }
      }
    } catch (Throwable throwable) {
      // Every failure leaves through here unwrapped, including a checked IOException from the
      // reader, even though fromJson declares no checked exceptions.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Writes a Policy as one object with the five keys in fixed order. A null value throws, so a
   * nullable slot needs this adapter wrapped with nullSafe().
   */
  public void toJson(@NonNull JsonWriter writer, @Nullable Policy value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("policy_uuid");
      this.stringAdapter.toJson(writer, value_.getPolicy_uuid());
      writer.name("last_updated_on");
      this.dateAdapter.toJson(writer, value_.getLast_updated_on());
      writer.name("name");
      this.stringAdapter.toJson(writer, value_.getName());
      writer.name("rule_set");
      this.ruleSetAdapter.toJson(writer, value_.getRule_set());
      writer.name("action_sets");
      this.listOfActionSetAdapter.toJson(writer, value_.getAction_sets());
      writer.endObject();
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
