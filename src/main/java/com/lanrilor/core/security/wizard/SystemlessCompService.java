/*
 * Runs a bound service whose Binder stub answers the detector interface from the service's own
 * process. hasBlocklistedPath scans that process's mount table for any of four strings built when
 * the service is constructed. isIsolated reports whether that process is isolated. onBind hands
 * the same stub to every client.
 */
package com.lanrilor.core.security.wizard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.codec.StringDecryptor;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import app.util.Logger;

import java.io.File;
import java.util.Arrays;

import kotlin.text.StringsKt;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class SystemlessCompService extends Service {

    /**
     * Each service instance builds these once from StringDecryptor calls, and each entry is
     * matched as a substring rather than as a whole path.
     */
    @NonNull
    public final String[] blocklistedPaths = new String[]{
        StringDecryptor.decryptA("", (char) (CharKeyD.part1() ^ 0x16e3ba55), (char) (CharKeyA.part2() ^ 0x3b45282f), (char) (CharKeyD.part1() ^ 0x16e3ba97)),
        StringDecryptor.decryptA("", (char) (CharKeyB.part3() ^ 0xfa1856c2), (char) (CharKeyA.part2() ^ 0x3b452867), (char) (CharKeyD.part1() ^ 0x16e3ba91)),
        StringDecryptor.decryptA("", (char) (CharKeyB.part3() ^ 0xfa18564e), (char) (CharKeyB.part3() ^ 0xfa185676), (char) (CharKeyB.part3() ^ 0xfa18565d)),
        StringDecryptor.decryptB("", (char) (CharKeyD.part1() ^ 0x16e3ba6d), (char) (CharKeyA.part2() ^ 0x3b452826))
    };

    @NonNull
    public final SystemlessCompDetector.Stub detector = new SystemlessCompDetector.Stub() {
        @Override
        public boolean hasBlocklistedPath() {
            // myPid is the process hosting this service, so the mounts read are the service's own,
            // not the client's.
            String path = String.format("/proc/%d/mounts", Arrays.copyOf(new Object[]{Integer.valueOf(android.os.Process.myPid())}, 1));
            int count = 0;
            // Reads the whole file into memory, and a read failure is not caught here.
            Iterable iterable = FilesKt.readLines(new File(path), Charsets.UTF_8);
            for (String entry : (Iterable<String>) iterable) {
                for (String blockedPath : blocklistedPaths) {
                    // This is a case-sensitive substring test, and every matching pair of line and
                    // entry adds one, so a line that contains two entries counts twice. For
                    // example, with three lines of which one contains two entries, count ends at 2
                    // and the result is true.
                    if (StringsKt.contains((CharSequence) entry, (CharSequence) blockedPath, false)) {
                        Logger.debug("DorbetecCompDetector", "Blocklisted Path found " + blockedPath);
                        count++;
                    }
                }
            }
            Logger.debug("DorbetecCompDetector", "Total no of path count " + count);
            return count > 0;
        }

        @Override
        public boolean isIsolated() {
            return android.os.Process.isIsolated();
        }
    };

    public static final String[] getBlocklistedPaths(SystemlessCompService service) {
        return service.blocklistedPaths;
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecryptor.decryptB("", (char) (CharKeyD.part1() ^ 0x16e3ba24), (char) (CharKeyA.part2() ^ 0x3b452825)));
        return detector;
    }
}
