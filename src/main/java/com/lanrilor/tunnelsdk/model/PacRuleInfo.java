package com.lanrilor.tunnelsdk.model;

/**
 * A PAC rule of the tunnel server configuration.
 */
public class PacRuleInfo {
}
