/*
 * Eleven nullable list fields, each with one reader that returns the field as it stands, so the
 * object only holds the parsed payload.
 */
package app.criteria;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The conditions of the "rm.ws1sdk" criteria, read from its JSON payload. A list left out of the
 * payload is null and puts no limit on that property.
 */
public final class SdkDescriptor {
    @Nullable private List<String> packageName;
    /**
     * The only list of Integer values; every other property is held as strings.
     */
    @Nullable private List<Integer> os;
    @Nullable private List<String> oem;
    @Nullable private List<String> modelList;
    @Nullable private List<String> arch;
    @Nullable private List<String> model;
    @Nullable private List<String> language;
    @Nullable private List<String> sdkVersion;
    @Nullable private List<String> consoleVersion;
    @Nullable private List<String> consoleUrl;
    @Nullable private List<String> groupId;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes what later
     * readers see.
     */
    @Nullable public List<String> readPackageName() { return packageName; }
    @Nullable public List<Integer> readOs() { return os; }
    @Nullable public List<String> readOem() { return oem; }
    @Nullable public List<String> readModelList() { return modelList; }
    @Nullable public List<String> readArch() { return arch; }
    @Nullable public List<String> readModel() { return model; }
    @Nullable public List<String> readLanguage() { return language; }
    @Nullable public List<String> readSdkVersion() { return sdkVersion; }
    @Nullable public List<String> readConsoleVersion() { return consoleVersion; }
    @Nullable public List<String> readConsoleUrl() { return consoleUrl; }
    /**
     * Nothing in this class assigns any field, so each reader returns null unless code outside the
     * class sets the fields.
     */
    @Nullable public List<String> readGroupId() { return groupId; }
}
