package com.lanrilor.core.compliance;

import androidx.annotation.Keep;

import json.JsonName;

@Keep
public enum ComplianceAction {
    @JsonName(name = "BlockSdkApplication")
    BLOCK,
    @JsonName(name = "WipeSdkApplication")
    WIPE,
    @JsonName(name = "WipeTargetedSdkApplication")
    WIPE_APP_DATA,

    UNKNOWN
}
