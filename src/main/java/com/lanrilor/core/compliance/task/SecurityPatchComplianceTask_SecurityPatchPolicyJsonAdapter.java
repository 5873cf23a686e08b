/*
 * Converts SecurityPatchPolicy values to and from JSON objects with the keys patchDate,
 * versionOperator and failureAction. Each value is handed to an adapter obtained from Moshi once,
 * at construction. fromJson accepts the keys in any order and skips unknown ones. It rejects a
 * null or missing patchDate or versionOperator, and it records in an int mask whether
 * failureAction appeared. If failureAction appeared, the public three-argument constructor builds
 * the result; otherwise a constructor looked up by reflection and cached in constructorRef
 * receives the mask and fills in the default. toJson writes the three keys in a fixed order and
 * refuses a null policy.
 */
package com.lanrilor.core.compliance.task;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.policymodel.Operators;
import com.lanrilor.core.compliance.task.SecurityPatchComplianceTask.SecurityPatchPolicy;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;

import com.squareup.moshi.JsonWriter;

import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

@SourceDebugExtension("SMAP\nSecurityPatchComplianceTask_SecurityPatchPolicyJsonAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SecurityPatchComplianceTask_SecurityPatchPolicyJsonAdapter.kt\ncom/lanrilor/core/compliance/task/SecurityPatchComplianceTask_SecurityPatchPolicyJsonAdapter\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,116:1\n1#2:117\n*E\n")
public final class SecurityPatchComplianceTask_SecurityPatchPolicyJsonAdapter extends JsonAdapter<SecurityPatchPolicy> {
    /**
     * Maps the three accepted key names to the indices 0, 1 and 2 returned by selectName, so the
     * branches in fromJson must follow the order given to Options.of.
     */
    @NotNull
    public final JsonReader.Options options;
    @NotNull
    public final JsonAdapter<Date> patchDateAdapter;
    @NotNull
    public final JsonAdapter<Operators> versionOperatorAdapter;
    @NotNull
    public final JsonAdapter<ComplianceAction> failureActionAdapter;
    /**
     * Holds the default-applying constructor after its first reflective lookup, so later reads
     * skip getDeclaredConstructor; volatile makes a stored reference visible to other threads.
     */
    @Nullable
    public volatile Constructor<SecurityPatchPolicy> constructorRef;

    /**
     * Resolves each property's adapter once from Moshi with no qualifier annotations, so every
     * fromJson and toJson call reuses the same three adapters.
     */
    public SecurityPatchComplianceTask_SecurityPatchPolicyJsonAdapter(@NotNull Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("patchDate", "versionOperator", "failureAction");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"patchDate\", \"version\u2026\",\n      \"failureAction\")");
        this.options = names;
        JsonAdapter<Date> dateAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "patchDate");
        Intrinsics.checkNotNullExpressionValue(dateAdapter, "moshi.adapter(Date::clas\u2026Set(),\n      \"patchDate\")");
        this.patchDateAdapter = dateAdapter;
        JsonAdapter<Operators> operatorsAdapter = moshi.adapter(Operators.class, SetsKt.emptySet(), "versionOperator");
        Intrinsics.checkNotNullExpressionValue(operatorsAdapter, "moshi.adapter(Operators:\u2026Set(), \"versionOperator\")");
        this.versionOperatorAdapter = operatorsAdapter;
        JsonAdapter<ComplianceAction> actionAdapter = moshi.adapter(ComplianceAction.class, SetsKt.emptySet(), "failureAction");
        Intrinsics.checkNotNullExpressionValue(actionAdapter, "moshi.adapter(Compliance\u2026tySet(), \"failureAction\")");
        this.failureActionAdapter = actionAdapter;
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its local.
     */
    @Override
    @NotNull
    public SecurityPatchPolicy fromJson(@NotNull JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Presence mask: bit 2 is cleared once failureAction has been read
            int mask = -1;
            Date date = null;
            Operators operators = null;
            ComplianceAction complianceAction = null;
            while (reader.hasNext()) {
                // selectName returns -1 for any key not in options, which sends it to the skip
                // branch below.
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                // There is no null check here: an explicit null failureAction is
                                // accepted and still clears the bit, so the primary constructor
                                // then receives null.
                                complianceAction = this.failureActionAdapter.fromJson(reader);
                                mask &= -5;
                            }
                        } else {
                            operators = this.versionOperatorAdapter.fromJson(reader);
                            // An explicit JSON null for versionOperator fails at once, reporting
                            // the key and the reader's path, before the missing-property checks
                            // after the loop are reached.
                            if (operators == null) {
                                JsonDataException unexpected = Util.unexpectedNull("versionOperator", "versionOperator", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"versionO\u2026versionOperator\", reader)");
                                throw unexpected;
                            }
                        }
                    } else {
                        date = this.patchDateAdapter.fromJson(reader);
                        if (date == null) {
                            JsonDataException unexpected = Util.unexpectedNull("patchDate", "patchDate", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"patchDat\u2026     \"patchDate\", reader)");
                            throw unexpected;
                        }
                    }
                } else {
                    // An unknown key is skipped together with its whole value, nested structures
                    // included, so extra fields don't fail the read.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every optional property was present, so the primary constructor is enough
            if (mask == -5) {
                // A null date here can only mean the patchDate key never appeared, because
                // explicit nulls were already rejected inside the loop.
                if (date == null) {
                    JsonDataException missing = Util.missingProperty("patchDate", "patchDate", reader);
                    Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"patchDate\", \"patchDate\", reader)");
                    throw missing;
                } else if (operators != null) {
                    return new SecurityPatchPolicy(date, operators, complianceAction);
                } else {
                    JsonDataException missing = Util.missingProperty("versionOperator", "versionOperator", reader);
                    Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"version\u2026versionOperator\", reader)");
                    throw missing;
                }
            } else {
                // Otherwise use the synthetic constructor that applies defaults for absent properties
                Constructor<SecurityPatchPolicy> constructor = this.constructorRef;
                if (constructor == null) {
                    // The lookup asks for the three property types, an int mask and a trailing
                    // marker parameter whose argument is always null.
                    Constructor<SecurityPatchPolicy> created = SecurityPatchPolicy.class.getDeclaredConstructor(Date.class, Operators.class, ComplianceAction.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = created;
                    Intrinsics.checkNotNullExpressionValue(created, "SecurityPatchComplianceT\u2026his.constructorRef = it }");
                    constructor = created;
                }
                Object[] args = new Object[5];
                if (date == null) {
                    JsonDataException missing = Util.missingProperty("patchDate", "patchDate", reader);
                    Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"patchDate\", \"patchDate\", reader)");
                    throw missing;
                }
                args[0] = date;
                if (operators == null) {
                    JsonDataException missing = Util.missingProperty("versionOperator", "versionOperator", reader);
                    Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"version\u2026r\",\n              reader)");
                    throw missing;
                }
                args[1] = operators;
                args[2] = complianceAction;
                // For input with patchDate and versionOperator but no failureAction, mask stays -1
                // and bit 2 (value 4) is still set, so the constructor substitutes the default for
                // failureAction and the null in args[2] is only a placeholder.
                args[3] = Integer.valueOf(mask);
                args[4] = null;
                // Any exception thrown by newInstance reaches the catch below and is rethrown
                // unchanged.
                SecurityPatchPolicy instance = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return instance;
            }
        } catch (Throwable thrown) {
            // Every throwable from the reader, the sub-adapters or reflection is rethrown as is,
            // so checked exceptions such as IOException escape a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always writes all three keys in the order patchDate, versionOperator, failureAction, each
     * through its own adapter; how a null failure value is written is left to
     * failureActionAdapter.
     */
    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable SecurityPatchPolicy securityPatchPolicy) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (securityPatchPolicy != null) {
            writer.beginObject();
            writer.name("patchDate");
            this.patchDateAdapter.toJson(writer, securityPatchPolicy.getSecurityPatchDate());
            writer.name("versionOperator");
            this.versionOperatorAdapter.toJson(writer, securityPatchPolicy.getOperator());
            writer.name("failureAction");
            this.failureActionAdapter.toJson(writer, securityPatchPolicy.getFailure());
            writer.endObject();
            return;
        }
        // A null policy is refused here rather than being written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    @NotNull
    public String toString() {
        // The capacity of 69 fits the result exactly: 21 characters for the prefix with its
        // opening parenthesis, 47 for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(69);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SecurityPatchComplianceTask.SecurityPatchPolicy");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it throws no ClassCastException and the
        // original throwable propagates; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
