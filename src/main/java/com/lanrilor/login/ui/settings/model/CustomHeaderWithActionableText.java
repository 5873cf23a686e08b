/*
 * Settings header that adds an actionable text, a flag saying whether that text is actionable, and
 * an optional resource id. It inflates sdk_header_view_actionable_text in place of the base header
 * layout. How these values appear depends on the view that CustomHeader.createView binds to this
 * header.
 */
package com.lanrilor.login.ui.settings.model;

import androidx.annotation.VisibleForTesting;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.R;

public final class CustomHeaderWithActionableText extends CustomHeader {

    @NotNull
    public CharSequence actionableText = "";
    public boolean textActionable;

    @Nullable
    public Integer actionableResId;

    @NotNull
    public final CharSequence getActionableText() {
        return this.actionableText;
    }

    public final boolean isTextActionable() {
        return this.textActionable;
    }

    @Nullable
    public final Integer getActionableResId() {
        return this.actionableResId;
    }

    public final void setActionableText(@NotNull CharSequence actionableText) {
        // A null argument throws, so actionableText never becomes null. It starts as empty text.
        Intrinsics.checkNotNullParameter(actionableText, "<set-?>");
        this.actionableText = actionableText;
    }

    public final void setTextActionable(boolean textActionable) {
        this.textActionable = textActionable;
    }

    public final void setActionableResId(@Nullable Integer actionableResId) {
        this.actionableResId = actionableResId;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @Override
    public int getLayoutResId() {
        // Overriding the layout id is enough for createView to inflate this layout instead of the
        // base one.
        return R.layout.sdk_header_view_actionable_text;
    }
}
