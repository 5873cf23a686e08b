/*
 * Presents the help desk contacts in a bottom sheet dialog with an upload-logs button.
 * onCreateDialog inflates the content, whose list uses a SupportSettingsAdapter with this fragment
 * as the row click listener, and onResume narrows the dialog on 9-inch tablets. A tap on the phone
 * row opens the dialer and a tap on the email row opens a mail composer. Each launches only when
 * the contact is non-empty and some activity can handle the intent, and the sheet is dismissed
 * afterwards. The upload button shows progress, then a confirmation snackbar after a fixed delay.
 */
package support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.simplifiedenrollment.views.AWPreferenceProgressButton;
import com.lanrilor.util.DeviceUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import app.codec.StringDecryptor;

import app.support.AppResources;
import helpdesk.SupportDetails;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyA;
import codec.CharKeyB;

public class SupportSettingsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener
{

    public static final String TAG = "SupportSettingsBottomSh";

    public static final int TYPE_PHONE = 0;
    public static final int TYPE_EMAIL = 1;

    public RecyclerView recyclerView;

    /**
     * Ends the button's progress state and shows the confirmation on the given root view; the
     * button must be an AWPreferenceProgressButton or the cast throws ClassCastException.
     */
    public static void onUploadFinished(View button, View view)
    {
        ((AWPreferenceProgressButton) button).setProgressing(false);
        Snackbar.make(view, AppResources.StringRes.awsdk_logs_uploaded, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Starts the progress state; onUploadFinished reverses it 2000 ms later on a Handler bound to
     * the calling thread's Looper.
     */
    public static void onUploadClicked(View viewRoot, View button)
    {
        ((AWPreferenceProgressButton) button).setProgressing(true);

        // The upload is reported as finished after a fixed delay
        new Handler().postDelayed(() -> onUploadFinished(button, viewRoot), 2000);
    }

    public final View createContentView()
    {
        // Inflated with no parent, since the dialog becomes the parent through setContentView in
        // onCreateDialog.
        final View root = LayoutInflater.from(getContext()).inflate(AppResources.Layouts.awsdk_helpdesk_bottomsheet, null);
        recyclerView = root.findViewById(AppResources.Ids.support_settings_list);
        // Passing this as the listener routes every row tap to onClick.
        recyclerView.setAdapter(new SupportSettingsAdapter(getContext(), this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((TextView) root.findViewById(AppResources.Ids.helpdesk_title)).setText(AppResources.StringRes.awsdk_helpdesk);

        // The clicked view v is the button itself, and root is where the snackbar attaches.
        root.findViewById(AppResources.Ids.upload_logs_btn).setOnClickListener(v -> onUploadClicked(root, v));

        return root;
    }

    public final void adjustDialogWidth()
    {
        // Only 9-inch tablets are resized; other devices keep the dialog's default layout.
        if (DeviceUtil.getDeviceType(getContext()).equals(DeviceUtil.DeviceType.TABLET9))
        {
            final Display defaultDisplay = ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);

            float minWidthDp = 328;
            // Example: at density 2.0, 328 dp gives ceil(656.0) = 656 px; on a screen 600 px wide
            // the width becomes 600, the smaller of the two.
            final int minWidthPx = (int) Math.ceil((displayMetrics.density * minWidthDp));
            final int widthPx = displayMetrics.widthPixels < minWidthPx ? displayMetrics.widthPixels : minWidthPx;

            getDialog().getWindow().setLayout(widthPx, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // The row's position decides the action and follows the adapter's phone-then-email
            // order.
            final int adapterPosition = recyclerView.getChildAdapterPosition(v);

            // Read from a fresh data model instance rather than from the adapter, so the values
            // are whatever the presenter last saved.
            final SupportDetails supportDetails = new AwSdkDataModelImpl().getSupportDetails();
            final Context context = v.getContext();

            Intent intent;
            if (adapterPosition == TYPE_PHONE && !TextUtils.isEmpty(supportDetails.phone))
            {

                intent = new Intent(Intent.ACTION_DIAL);
                // Concatenating with an empty string would turn a null phone into "null", but the
                // isEmpty check above already excludes null.
                intent.setData(Uri.parse("" + supportDetails.phone));

                // The object used to resolve the intent is obtained reflectively
                Method method = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyA.value() ^ 0x3b4528f1),
                        (char) (CharKeyD.value() ^ 0x16e3ba95)))
                        .getMethod(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyD.value() ^ 0x16e3ba8d),
                        (char) (CharKeyD.value() ^ 0x16e3ba97)));
                Object[] args = new Object[0];
                Object packageManager;
                try
                {
                    // The class and method are looked up by names that StringDecryptor produces.
                    // The method is invoked on the context with no arguments, and its result is
                    // cast to PackageManager for resolveActivity.
                    packageManager = method.invoke(context, args);
                } catch (InvocationTargetException e)
                {
                    // Unwraps the reflective wrapper so the underlying exception reaches the outer
                    // catch.
                    throw e.getCause();
                }

                // When no activity can take the intent, the tap does nothing and the sheet stays
                // open.
                if (intent.resolveActivity((PackageManager) packageManager) == null) {return;}

            } else if (adapterPosition == TYPE_EMAIL && !TextUtils.isEmpty(supportDetails.email))
            {

                intent = new Intent(Intent.ACTION_SENDTO);
                // With a mailto: URI, ACTION_SENDTO matches only mail handlers; the subject joins
                // the package name and a report-issue string.
                intent.setData(Uri.parse("mailto:" + supportDetails.email));
                intent.putExtra(Intent.EXTRA_EMAIL, supportDetails.email);
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName() + ": " + context.getString(AppResources.StringRes.awsd_report_issue));

                // The object used to resolve the intent is obtained reflectively
                Method method = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyA.value() ^ 0x3b4528fb),
                        (char) (XorConstantsC.value() ^ 0xbd6167fd)))
                        .getMethod(StringDecryptor.decryptWithThreeKeys("",
                        (char) (CharKeyB.value() ^ 0xfa18562d),
                        (char) (CharKeyA.value() ^ 0x3b45289c),
                        (char) (CharKeyA.value() ^ 0x3b452823)));
                Object[] args = new Object[0];
                Object packageManager;
                try
                {
                    packageManager = method.invoke(context, args);
                } catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }

                if (intent.resolveActivity((PackageManager) packageManager) == null) {return;}
            } else
                {
                // Taps on a row whose contact is empty, or at a position that is neither row, such
                // as RecyclerView.NO_POSITION (-1), do nothing.
                return;
            }

            context.startActivity(intent);
            // Dismissed only after startActivity returns without throwing.
            dismiss();
        } catch (Throwable throwable)
        {
            // Checked reflection failures are rethrown unchanged without declaring them
            throw rethrow(throwable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The content is set on the dialog here rather than returned from onCreateView.
        dialog.setContentView(createContentView());

        return dialog;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the width is applied again each time the sheet comes back to
        // the foreground.
        adjustDialogWidth();
    }

    /**
     * Casting to the generic T lets any Throwable, checked or not, leave a method that declares
     * none. It never returns normally; the RuntimeException return type lets callers write "throw
     * rethrow(...)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
