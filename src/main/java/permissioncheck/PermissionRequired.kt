package permissioncheck

/**
 * The runtime permissions a method needs; callers reach it through the host's permission helper,
 * which asks for them first. Written for EditorActivity, its only user; the annotation exists
 * nowhere else in the tree.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionRequired(vararg val value: String)
