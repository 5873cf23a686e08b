package app.extras

import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * A mutable version of CreationExtras: lifecycle's own MutableCreationExtras (CreationExtras'
 * constructor and entry map are internal to lifecycle, so no subclass can be written here).
 */
typealias MutableExtras = MutableCreationExtras
