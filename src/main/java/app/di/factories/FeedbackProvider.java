/*
 * Creates a new Feedback object on every createFeedback call and holds no state.
 */
package app.di.factories;

import com.vmware.appsupportkit.Feedback;

public class FeedbackProvider {

    public Feedback createFeedback() {
        return new Feedback();
    }

}
