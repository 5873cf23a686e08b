/*
 * Extends the base row binding: bind first lets the base fill the title, summary and icon, then
 * sets the switch from a CustomSwitchHeader. Both bind and toggleSwitch find the switch by the
 * header_switch id.
 */
package com.lanrilor.login.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.lanrilor.login.ui.settings.model.CustomHeader;
import com.lanrilor.login.ui.settings.model.CustomSwitchHeader;

import app.support.AppResources;

/**
 * A settings header row with a switch that shows the header's checked state.
 */
public class VelneVikSwitchView extends VelneVikView {

    public VelneVikSwitchView(Context context) {
        super(context);
    }

    public VelneVikSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelneVikSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(@NonNull CustomHeader header) {
        super.bind(header);
        SwitchCompat headerSwitch = findViewById(AppResources.Ids.header_switch);
        // Other header types, or a layout without the switch, leave the switch untouched instead
        // of failing.
        if (headerSwitch != null && header instanceof CustomSwitchHeader) {
            headerSwitch.setChecked(((CustomSwitchHeader) header).isChecked());
        }
    }

    /**
     * Flips the switch.
     */
    public void toggleSwitch() {
        SwitchCompat headerSwitch = findViewById(AppResources.Ids.header_switch);
        if (headerSwitch != null) {
            // Nothing here writes the new state back to the header, so a later bind sets the
            // switch from isChecked again.
            headerSwitch.toggle();
        }
    }
}
