/*
 * Reports the outcome of an operation on an address: success also hands over an
 * ExtensionHostContext.
 */
package app.callbacks2;

import androidx.annotation.RestrictTo;

import extension.ExtensionHostContext;

import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StatusCallback
{
    void onSuccess(@NonNull String address, @NonNull ExtensionHostContext ehc);

    void onFailure(@NonNull String address);
}
