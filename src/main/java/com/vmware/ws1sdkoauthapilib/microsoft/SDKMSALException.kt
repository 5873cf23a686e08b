/*
 * Carries an Int error code and an optional wrapped exception for MSAL client failures, with the
 * constants 1 to 17 as the allowed codes.
 */
package com.vmware.ws1sdkoauthapilib.microsoft

import androidx.annotation.IntDef

/**
 * This class contains all the error codes from MSAL client
 */
class SDKMSALException(val errorCode: Int, val exception: Exception? = null) : Exception() {
	companion object {
		const val CODE_1 = 1
		const val CODE_2 = 2
		const val CODE_3 = 3
		const val CODE_4 = 4
		const val CODE_5 = 5
		const val CODE_6 = 6
		const val CODE_7 = 7
		const val CODE_8 = 8
		const val CODE_9 = 9
		const val CODE_10 = 10
		const val CODE_11 = 11
		const val CODE_12 = 12
		const val CODE_13 = 13
		const val CODE_14 = 14
		const val CODE_15 = 15
		const val CODE_16 = 16
		const val CODE_17 = 17

		/**
		 * SOURCE retention keeps this for lint only; marked Int parameters or types may take just
		 * the seventeen constants above.
		 */
		@IntDef(CODE_1, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6, 
	            CODE_7, CODE_8, CODE_9, CODE_10, CODE_11, CODE_12,
	            CODE_13, CODE_14, CODE_15, CODE_16, CODE_17)
		@Retention(AnnotationRetention.SOURCE)
		@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
		annotation class ParameterTypeAnnotation
	}
}
