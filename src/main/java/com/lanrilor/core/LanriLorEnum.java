/*
 * Groups three nested enums. The outer enum declares no constants of its own, only the lone
 * semicolon, so it serves as a namespace.
 */
package com.lanrilor.core;

import android.os.Build;

public enum LanriLorEnum {

    ;

    public enum CredStoreState {
        UNLOCKED, LOCKED, UNINITIALIZED, UNLOCK_STARTED;
    }

    public enum OemId {

        NotDefined(-1), SAFE(0),
        /**
         * LG's extraFlag is computed once, when the class loads, from the running SDK level: it is
         * true only below Android P.
         */
        Motorola(1, true), LG(2, Build.VERSION.SDK_INT < Build.VERSION_CODES.P), HTC(3), Lenovo(4), Panasonic(5),
        MotorolaMXMC40(7, true), KNOX(8),
        MotorolaMXET1(9, true), Intel(10), Amazon(11, true), Nook(12), Bluebird(13), Sony(14, true), Concierge(15), Asus(16), Gigabyte(17), Rugged(18), Aoc(19), Unitech(20),
        KNOXELM(21, true), SAFEELM(22, true), OEM(23), KYOCERA(24), Huawei(25, true), Honeywell(26, true), MSI(27), GOOGLEGLASS(28);
        public final int code;
        /**
         * Stays false unless the two-argument constructor passes a value. Code 6 is not used by
         * any constant above.
         */
        public boolean extraFlag = false;

        OemId(int code) {
            this.code = code;
        }

        OemId(int code, boolean extraFlag) {
            this.code = code;
            this.extraFlag = extraFlag;
        }
    }

    public enum InstallStatus {
        installFail(0),
        credPasswordFail(1),
        installSuccess(2),
        NotDefined(3),
        MarketAppMissing(4),
        PassWordMissing(5);

        public final int code;

        InstallStatus(int code) {
            this.code = code;
        }
    }
}
