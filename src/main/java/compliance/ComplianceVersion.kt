package compliance

import com.lanrilor.core.compliance.ComplianceException
import com.lanrilor.core.compliance.policymodel.Operators

/**
 * Compliance engine version information, compared component by component.
 */
class ComplianceVersion @Throws(ComplianceException::class) constructor(private val version: String) : Comparable<ComplianceVersion> {


    /**
     * Parsing stops at the first non-numeric part. A negative part is kept, then parsing stops, so
     * "1.-1.5" gives [1, -1] and "1.2.beta.3" gives [1, 2].
     */
    private val versionArray = ArrayList<Int>()

    init {
        for (aMajorVersion in version.split(".")) {
            try {
                versionArray.add(aMajorVersion.toInt())
                if (aMajorVersion.toInt() < 0) break
            } catch (e: NumberFormatException) {
                break
            }

        }

    }

    override fun compareTo(other: ComplianceVersion): Int {
        // Pad the shorter version with zeros so both have the same length
        if (versionArray.size > other.versionArray.size) {
            for (i in 0 until (versionArray.size - other.versionArray.size)) {
                other.versionArray.add(0)
            }
        } else if (versionArray.size < other.versionArray.size) {
            for (i in 0 until (other.versionArray.size - versionArray.size)) {
                versionArray.add(0)
            }
        }

        for ((curPos, i) in versionArray.withIndex()) {
            val compare = i.compareTo(other.versionArray[curPos])
            if (compare != 0)
                return compare
        }
        return 0
    }

    companion object {

        @Throws(ComplianceException::class)
        fun isVersionCompliant(
            currentVersion: ComplianceVersion,
            policyVersion: ComplianceVersion,
            versionOperator: Operators,
            isEquality: Boolean
        ): Boolean {
            var isCompliant: Boolean
            // Positive when the policy version is higher than the current one.
            val compVersion = policyVersion.compareTo(
                currentVersion
            )

            when (versionOperator) {
                Operators.LESS_THAN -> // compliant unless current version is less than policy version
                    isCompliant = compVersion <= 0

                Operators.LESS_THAN_OR_EQUAL_TO -> // compliant only if current version is greater than policy version
                    isCompliant = compVersion < 0

                Operators.IS // compliant unless current version is the same as policy version
                -> {
                    // With isEquality the raw strings are compared, so "1.2" and "1.2.0" count as
                    // different here even though they compare equal.
                    isCompliant = isEquality && policyVersion.version != currentVersion.version
                    isCompliant = isCompliant || (!isEquality && compVersion != 0)
                }
                Operators.IS_NOT // compliant only if current version is the same as policy version
                -> {
                    isCompliant = isEquality && policyVersion.version == currentVersion.version
                    isCompliant = isCompliant || (!isEquality && compVersion == 0)
                }
                Operators.GREATER_THAN_OR_EQUAL_TO -> // compliant only if current version is less than policy version
                    isCompliant = compVersion > 0

                Operators.GREATER_THAN -> // compliant unless current version is greater than policy version
                    isCompliant = compVersion >= 0

                else -> throw ComplianceException("Unknown operator found")
            }

            ComplianceLog.instance.logDebug(
                "ComplianceVersion",
                "isVersionCompliant currentVersion:" + currentVersion.version +
                        " policyVersion:" + policyVersion.version +
                        " operator:$versionOperator isCompliant:$isCompliant"
            )

            return isCompliant
        }

    }

}
