package app.eula;

import com.google.gson.annotations.SerializedName;

/**
 * To handle eula response received from the server.
 */

public class EulaResponse {

    @SerializedName("EulaContentId")
    public int eulaContentId;
    @SerializedName("EulaContent")
    public String eulaContent;
    @SerializedName("Status")
    public int status;
    @SerializedName("Message")
    public String message;
    /**
     * Starts false and the constructor never sets it, so only an outside assignment can change it.
     */
    @SerializedName("ClearAppDataOnLogOut")
    public boolean clearAppDataOnLogout = false;

    /**
     * Takes four of the five fields, leaving clearAppDataOnLogout at false.
     */
    public EulaResponse(int eulaContentId, String eulaContent, int status, String message) {
        this.eulaContentId = eulaContentId;
        this.eulaContent = eulaContent;
        this.status = status;
        this.message = message;
    }

    public boolean isClearAppDataOnLogout() {
        return clearAppDataOnLogout;
    }


    /**
     * This method will give eula content received from the server.
     *
     * @return String eula content
     */
    public String getEulaContent() {
        return eulaContent;
    }

    /**
     * This method will give eula content id received from the server.
     *
     * @return int eula content id
     */
    public int getEulaContentId() {
        return eulaContentId;
    }

    /**
     * This method will give message received from the server.
     *
     * @return String message
     */
    public String getMessage() {
        return message;
    }

    /**
     * This method will give status received from the server.
     *
     * @return int status
     */
    public int getStatus() {
        return status;
    }
}
