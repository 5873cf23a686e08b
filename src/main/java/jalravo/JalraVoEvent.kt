/*
 * Events naming a JalraVo either by the whole object or by its id.
 */
package jalravo

import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.inline.JalraVoId

sealed class JalraVoEvent {
    class ByEmail(val email: JalraVo) : JalraVoEvent()
    class ById(val id: JalraVoId) : JalraVoEvent()
}
