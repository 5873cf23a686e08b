package app.settings.ui2;

import androidx.annotation.NonNull;

import com.lanrilor.login.ui.settings.model.CustomHeader;

/**
 * This interface registers to notify when custom headers are selected / clicked
 */
public interface CustomHeaderListener extends CustomHeader.OnHeaderClickListener {

    /**
     * Receives the category of the selected header, which must not be null.
     */
    void onHeaderSelected(@NonNull String category);
 }
