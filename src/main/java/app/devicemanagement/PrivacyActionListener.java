/*
 * Callback contract that the host activity implements, so privacy screens can report row taps and
 * ask to move between privacy fragment types.
 */
package app.devicemanagement;

import com.lanrilor.privacy.ui.AWPrivacyData;
import com.lanrilor.privacy.ui.AWPrivacyFragmentsType;

public interface PrivacyActionListener
{
    void onPrivacyItemClicked(AWPrivacyData awPrivacyData, int position);

    void navigateToFragment(boolean isAccepted,
                            AWPrivacyFragmentsType parentFragmentType,
                            AWPrivacyFragmentsType childFragmentType);
}
