/*
 * Shared constants: the port range 49152 to 65535, a count of 20 ports to check, and default log
 * levels.
 */
package com.lanrilor.proxy.utils;

public interface ConfigConsts {

    int CN_LP_MIN_PORT = 49152;
    int CN_LP_MAX_PORT = 65535;
    int CN_LP_MAX_PORT_TO_CHECK = 20;

    int CN_LP_DEFAULT_LOG_LEVEL = 1;
    int CN_LIB_DEFAULT_LOG_LEVEL = 1;

}
