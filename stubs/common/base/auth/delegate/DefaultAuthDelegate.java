package common.base.auth.delegate;

/**
 * Stand-in for the library's default authentication delegate (see {@link AuthDelegate}).
 */
public class DefaultAuthDelegate implements AuthDelegate {
}
