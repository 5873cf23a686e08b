package permissioncheck

/**
 * Marks a class whose methods carry PermissionRequired; its permission checks are in a helper
 * (for EditorActivity, notes.permission.PermissionHelper). Written for EditorActivity, its only
 * user; the annotation exists nowhere else in the tree.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionHost
