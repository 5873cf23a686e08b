/*
 * Shows short toasts, either in the default system style or in the app's own toast layout. The
 * text can be a string or a string resource, and a toast can be posted to the main looper from any
 * thread.
 */
package app.feedback;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrilor.notebook.R;

public class ToastUtils {

    public static void showCustomToast(Context context, CharSequence toastText) {

        // The layout is inflated with no parent, and its text view is found by an id from a
        // different R class than the layout's.
        View toastRoot = View.inflate(context, R.layout.toast, null);
        TextView toastTexView = toastRoot.findViewById(com.vmware.ws1.wha.R.id.text);
        toastTexView.setText(toastText);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    public static void showCustomToastRes(Context context, int stringRes) {
        // A null context does nothing here, while the other resource variants call getString on it
        // directly.
        if (context != null) {
            showCustomToast(context, context.getString(stringRes));
        }
    }

    public static void showToastRes(Context context, int stringRes) {
        showToast(context, context.getString(stringRes));
    }

    public static void showToast(Context context, CharSequence toastText) {
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    public static void showToastOnMainThreadRes(Context context, int stringRes){
        showToastOnMainThread(context, context.getString(stringRes));
    }

    public static void showToastOnMainThread(Context context, CharSequence toastText){
        // Posting to the context's main looper lets background threads show a toast; the posted
        // code shows the custom layout, not the default toast.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showCustomToast(context, toastText);
            }
        });
    }
}
