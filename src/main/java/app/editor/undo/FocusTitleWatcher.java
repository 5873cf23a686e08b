/*
 * Derives a title from the start of the note text while titling is enabled. When the watched view
 * gains focus, it broadcasts a redacting-title state of false.
 */
package app.editor.undo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.lormevio.solrodor.receiver.StateChangeReceiver;

public class FocusTitleWatcher implements View.OnFocusChangeListener, TextWatcher {


    public LiveData <Boolean> enabledData;
    public CustomEditText editText;
    public MutableLiveData <String> titleData;


    public FocusTitleWatcher(LiveData<Boolean> enabled, CustomEditText noteText,
                             MutableLiveData<String> title) {
        this.enabledData = enabled;
        this.editText = noteText;
        this.titleData = title;
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int before, int count){
    }

     @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
         if (!enabledData.getValue()) return;
         // Only edits that begin within the first 25 characters can change the title, so later
         // edits skip this work.
         if (start < 25) {
             String current = editText.getStringText();

             int lenTitle = Math.min(current.length(), 25);

             // Example: a note starting "Shopping\nmilk" gives the title "Shopping milk". Longer
             // text is cut to 25 characters before line breaks become spaces.
             String newTitle = current.substring(0, lenTitle);
             newTitle = newTitle.replace("\n", " ");
             this.titleData.setValue(newTitle);

         }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            StateChangeReceiver.sendRedactingTitleState(v.getContext(), false);
        }
    }
}
