package common.base.auth.delegate;

/**
 * Stand-in for the authentication delegate of the (unpublished) common auth library: the project
 * only creates one and holds it, calling none of its members.
 */
public interface AuthDelegate {
}
