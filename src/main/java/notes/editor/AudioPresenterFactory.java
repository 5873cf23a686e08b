/*
 * Returns a new DefaultAudioPresenter built from the given context on each call.
 */
package notes.editor;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class AudioPresenterFactory {

   public AudioPlaybackPresenter createPresenter(Context context, FragmentManager fragmentManager) {
      return new DefaultAudioPresenter(context);
   }
}
