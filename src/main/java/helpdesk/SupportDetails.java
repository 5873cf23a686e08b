package helpdesk;

/**
 * The help desk contacts the console gives the user: an email address and a phone number, each
 * empty when not set.
 */
public class SupportDetails {

    public final String email;
    public final String phone;

    public SupportDetails(String email, String phone) {
        this.email = email;
        this.phone = phone;
    }
}
