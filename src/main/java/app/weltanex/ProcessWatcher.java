package app.weltanex;

import java.util.List;

public interface ProcessWatcher {

    boolean isActive();

    void addListener(AppChangeListener callback);

    void removeListener(AppChangeListener callback);

    void setPackageNames(List<String> packageList);

    List<String> getPackageNames();
}
