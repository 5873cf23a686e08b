package app.eula;

/**
 * Holds the version, content and acceptance state of the eula.
 */
public class EulaConfig {

    /**
     * A new config is at version 1 and not accepted, and its content stays null until assigned.
     */
    public int version = 1;
    public String content;
    public boolean accepted = false;

    /**
     * Method will give version of eula
     *
     * @return int version
     */
    public int getVersion() {
        return version;
    }

    /**
     * Method will give eula content
     *
     * @return String content
     */
    public String getContent() {
        return content;
    }

    /**
     * Method will state of eula whether it is accepted by user or not.
     *
     * @return boolean accepted true or false
     */
    public boolean isAccepted() {
        return accepted;
    }

}
