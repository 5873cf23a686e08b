package app.weltanex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.oauth.IoUtils;
import app.util.LineReader;
import app.util.Logger;

import app.storage2.FileUtils2;
import codec.CharKeyA;
import codec.CharKeyB;

public class ProcessScanner implements FileAppMonitor.InstalledAppsSource {

    public static final String UID_KEY = "Uid:";
    public static final String ERR_ZYGOTE_PPID_FORMAT = "Zygote proc stat file: PPID field has illegal format";
    public static final String ERR_STAT_BEFORE_PPID = "Stat file has wrong format before parent PID";
    public static final String ERR_STAT_AFTER_PPID = "Stat file has wrong format after parent PID";


    public final Context context;
    public ProcessScanner(Context context) {
        if (context == null) throw new IllegalArgumentException("\"context\" is null");
        this.context = context;
    }

    @Override
    public Set<String> getInstalledApps() {
        return collectRunningPackages();
    }

    @Override
    public String getForegroundApp() {
        return "/proc/" + getZygotePid() + "/task";
    }

    @Override
    public boolean containsAny(HashSet<String> packageNames) {
        Set<String> uids = getUidsForPackages(packageNames);
        String[] procPidLocations = listProcDirs();
        if (procPidLocations == null) {
            return false;
        }
        for (String pid : procPidLocations) {
            String statusPath = getStatusPath(pid);
            String uidLine = null;
            try {
                uidLine = readUidLine(statusPath);
            } catch (Exception e) {
                //simply go to next
            }
            if (uidLine != null) {
                int start = uidLine.indexOf(UID_KEY + "\t") + UID_KEY.length() + 1;
                int end = uidLine.indexOf('\t', start);
                String uid = uidLine.substring(start, end);
                if (uids.contains(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds zygote process pid by using it's PPID.
     */
    public int getZygotePid() {
        String zygoteUid = null;
        try {
            // read our own stat file
            String stat = FileUtils2.readFirstLine(getSelfStatPath());

            int pos = 0;
            int spaces = 3;
            do {
                pos = stat.indexOf(' ', pos);
                if (pos < 0) throw new IllegalStateException(ERR_STAT_BEFORE_PPID);
                ++pos;
            } while (--spaces > 0);

            int startPPID = pos;

            pos = stat.indexOf(' ', pos);
            if (pos < 0) throw new IllegalStateException(ERR_STAT_AFTER_PPID);
            zygoteUid = stat.substring(startPPID, pos);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read stat file", e);
        }
        try {
            return Integer.valueOf(zygoteUid);
        } catch (NumberFormatException e) {
            throw new IllegalStateException(ERR_ZYGOTE_PPID_FORMAT, e);
        }
    }

    /**
     * Read all files and directories from /proc folder
     * @return filtered for process entries list in /proc folder
     */
    public String[] listProcDirs() {
        File procFile = new File("/proc");

        String[] procFolders = procFile.list(
                (dir, name) -> isPidEntry(dir, name)
        );
        return procFolders;
    }

    /**
     * Make path for the status file of a /proc folder item
     * @param pid - String which potentially could be pid
     * @return path to /proc/pid/status
     */
    public final String getStatusPath(String pid) {

        return "/proc/" + pid + "/status";
    }

    public final String readUidLine(String statusPath) throws Exception {
        String line = null;
        LineReader lr = null;
        try {
            lr = new LineReader(new BufferedReader(new FileReader(statusPath)));
            while (lr.hasNext()) {
                String next = lr.next();
                if (next.contains(UID_KEY)) {
                    line = next;
                    break;
                }
            }
        } finally {
            if (lr != null) {
                IoUtils.closeQuietly(lr);
            }
        }
        return line;
    }

    /**
     * Finds all processes which are running and corresponding packages.
     * @return Set of package names for all package names which corresponding UID
     * is running and finds via /proc
     */
    public final HashSet<String> collectRunningPackages() {
        HashSet<String> result = new HashSet<>();
        Map<String, String> pkgs = getInstalledPackageUids();
        String[] procFolders = listProcDirs();
        for (String pid : procFolders) {
            String statusPath = getStatusPath(pid);
            String uidLine = null;
            try {
                uidLine = readUidLine(statusPath);
            } catch (Exception e) {
                //simple go to next
            }
            if (uidLine == null) {
                continue;
            }
            int start = uidLine.indexOf(UID_KEY + "\t") + UID_KEY.length() + 1;
            int end = uidLine.indexOf('\t', start);
            String uid = uidLine.substring(start, end);
            for (Map.Entry<String, String> pkgEntry : pkgs.entrySet()) {
                String pkgUid = pkgEntry.getValue();
                if (uid.contentEquals(pkgUid)) {
                    result.add(pkgEntry.getKey());
                    break;
                }
            }
        }
        return result;
    }

    public String getSelfStatPath() {
        String result = "/proc/" + android.os.Process.myPid() + "/stat";
        return result;
    }

    public final Map<String, String> getInstalledPackageUids() {
        try {
            Map<String, String> result = new HashMap<>();
            Method managerMethod = Class.forName(StringDecryptor.decryptWithThreeKeys("",
                    (char) (XorConstantsC.getKey() ^ 0xbd616725),
                    (char) (CharKeyA.getKey() ^ 0x3b4528f5),
                    (char) (CharKeyA.getKey() ^ 0x3b452821)))
                    .getMethod(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyB.getKey() ^ 0xfa1856b5),
                    (char) (CharKeyD.getKey() ^ 0x16e3ba95)));
            Object manager;
            try {
                manager = managerMethod.invoke(context);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PackageManager pm = (PackageManager) manager;

            Method packageListMethod = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyA.getKey() ^ 0x3b452861),
                    (char) (XorConstantsC.getKey() ^ 0xbd6167f8)))
                    .getMethod(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyA.getKey() ^ 0x3b452821),
                    (char) (CharKeyA.getKey() ^ 0x3b452827)), int.class);
            Object packageList;
            try {
                packageList = packageListMethod.invoke(pm, 0);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            List<PackageInfo> pkgs = (List<PackageInfo>) packageList;
            for (PackageInfo pkgInfo : pkgs) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(pkgInfo.packageName,
                            PackageManager.GET_META_DATA);
                    result.put(pkgInfo.packageName, String.valueOf(info.uid));
                } catch (PackageManager.NameNotFoundException e) {
                    // skip packages that cannot be resolved
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final HashSet<String> getUidsForPackages(Set<String> packages) {
        try {
            HashSet<String> result = new HashSet<>();
            Method managerMethod = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyD.getKey() ^ 0x16e3ba96),
                    (char) (CharKeyA.getKey() ^ 0x3b45282f)))
                    .getMethod(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyA.getKey() ^ 0x3b4528fb),
                    (char) (XorConstantsC.getKey() ^ 0xbd6167fd)));
            Object manager;
            try {
                manager = managerMethod.invoke(context);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PackageManager pm = (PackageManager) manager;
            for (String pkg : packages) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(pkg,
                            PackageManager.GET_META_DATA);
                    result.add(String.valueOf(info.uid));
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.debugNoTag("Package " + pkg + " not found!");
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isDecimal(String candidate) {
        return isNumeric(candidate, 10);
    }

    public static boolean isNumeric(String candidate, int radix) {
        if (candidate.isEmpty()) return false;
        int iEnd = candidate.length();
        for (int i = 0; i < iEnd; ++i) {
            int r = Character.digit(candidate.charAt(i), radix);
            if (i == 0) {
                if (candidate.charAt(i) == '-') {
                    if (candidate.length() == 1) {
                        return false;
                    } else {
                        continue;
                    }
                }
            }
            if (r < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if current item is for process, named with
     * decimal number string, for example "123"
     * @param directory - folder to check
     * @param fileName - item to check
     * @return true if fileName is numeric and the reflective check on the file passes
     */
    public static boolean isPidEntry(File directory, String fileName) {
        try {
            File f = new File(directory, fileName);
            Class<?> fileClass = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyB.getKey() ^ 0xfa1856d1),
                    (char) (CharKeyD.getKey() ^ 0x16e3ba95)));
            String methodName = StringDecryptor.decryptWithThreeKeys("",
                    (char) (XorConstantsC.getKey() ^ 0xbd616717),
                    (char) (XorConstantsC.getKey() ^ 0xbd61675c),
                    (char) (XorConstantsC.getKey() ^ 0xbd6167fc));
            Method method = fileClass.getMethod(methodName);
            Object result;
            try {
                result = method.invoke(f);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return ((Boolean) result).booleanValue() && isDecimal(fileName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
