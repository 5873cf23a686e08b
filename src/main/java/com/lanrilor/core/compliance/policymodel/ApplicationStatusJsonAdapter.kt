/*
 * Converts ApplicationStatus to and from a JSON object with five named fields, handing each field
 * to a Moshi adapter fetched at construction. fromJson records which fields appeared by clearing
 * bits in a mask. When all five are present, it calls the primary constructor directly. Otherwise
 * it reflectively calls the Kotlin defaults constructor with that mask, so absent fields take
 * their declared defaults. The reflected constructor is looked up on first need and cached. toJson
 * writes all five names in a fixed order.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class ApplicationStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationStatus>() {
    /**
     * selectName returns indexes in this order, which the when branches 0 to 4 in fromJson depend
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("policy_samples", "bundle_id",
        "compliance_evaluation_time", "compliance_sample_type", "status_reason")

    private val nullableListOfPolicyStatusAdapter: JsonAdapter<List<PolicyStatus>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, PolicyStatus::class.java),
        emptySet(), "policy_samples")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bundle_id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
        emptySet(), "compliance_evaluation_time")

    private val sampleTypeAdapter: JsonAdapter<SampleType> = moshi.adapter(SampleType::class.java,
        emptySet(), "compliance_sample_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status_reason")

    /**
     * The field is volatile so other threads see the cached constructor. A race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApplicationStatus>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApplicationStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): ApplicationStatus {
        var policy_samples: List<PolicyStatus>? = null
        var bundle_id: String? = null
        var compliance_evaluation_time: Date? = null
        var compliance_sample_type: SampleType? = null
        var status_reason: String? = null
        // Bits 0 to 4 stand for the five parameters. Each one read clears its bit. For example,
        // reading only bundle_id clears bit 1 and leaves 0xfffffffd.
        var _mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    policy_samples = nullableListOfPolicyStatusAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present and clears the bit.
                    _mask = _mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // For non-nullable fields, an explicit JSON null raises an exception naming
                    // the field instead of falling back to the default.
                    bundle_id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bundle_id",
                                "bundle_id", reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }

                2 -> {
                    compliance_evaluation_time = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("compliance_evaluation_time",
                            "compliance_evaluation_time", reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }

                3 -> {
                    compliance_sample_type = sampleTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("compliance_sample_type",
                                "compliance_sample_type", reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }

                4 -> {
                    status_reason = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // This value means bits 0 to 4 are all cleared, so every field was read and the non-null
        // casts below hold.
        if (_mask == 0xffffffe0.toInt()) {
            return ApplicationStatus(
                policy_samples = policy_samples,
                bundle_id = bundle_id as String,
                compliance_evaluation_time = compliance_evaluation_time as Date,
                compliance_sample_type = compliance_sample_type as SampleType,
                status_reason = status_reason,
            )
        }

        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the five fields plus the int mask and marker that Kotlin adds
            // to constructors with default values.
            localConstructor = ApplicationStatus::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Date::class.java,
                SampleType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // Still-set bits tell the constructor which parameters to replace with defaults. For
        // example, a missing bundle_id keeps bit 1 set, so the package name from
        // ComplianceManager.appContext is used.
        return localConstructor.newInstance(
            policy_samples,
            bundle_id,
            compliance_evaluation_time,
            compliance_sample_type,
            status_reason,
            _mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplicationStatus?) {
        // A null value is rejected here. Callers who need null support must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy_samples")
        nullableListOfPolicyStatusAdapter.toJson(writer, value.policy_samples)
        writer.name("bundle_id")
        stringAdapter.toJson(writer, value.bundle_id)
        writer.name("compliance_evaluation_time")
        dateAdapter.toJson(writer, value.compliance_evaluation_time)
        writer.name("compliance_sample_type")
        sampleTypeAdapter.toJson(writer, value.compliance_sample_type)
        writer.name("status_reason")
        nullableStringAdapter.toJson(writer, value.status_reason)
        writer.endObject()
    }
}
