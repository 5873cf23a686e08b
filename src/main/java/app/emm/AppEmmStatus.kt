/*
 * Pairs an EMM state with an allowed flag that defaults to false.
 */
package app.emm

import com.lanrilor.sdk.emm.State

data class AppEmmStatus(val status: State, val isAllowed: Boolean = false){

   override fun toString(): String {
      return "AppEMMStatus(status=$status, isAllowed=$isAllowed)"
   }
}
