package app.callbacks2;

import androidx.annotation.RestrictTo;

import extension.ExtensionHostContext;

import nullness.NonNullParam;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StatusCallback
{
    void onSuccess(@NonNullParam String address, @NonNullParam ExtensionHostContext ehc);

    void onFailure(@NonNullParam String address);
}
