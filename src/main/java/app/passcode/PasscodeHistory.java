package app.passcode;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the previous passcode history for a set of credentials
 */
public class PasscodeHistory {
    @SerializedName("historyList")
    public List<String> historyList;

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public PasscodeHistory(List<String> historyList) {
        this.historyList = historyList;
    }

    @Override
    public String toString() {
        return "PasscodeHistory{" +
                "historyList=" + historyList +
                '}';
    }
}
