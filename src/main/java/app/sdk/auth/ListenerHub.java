/*
 * Keeps a set of user-interaction listeners and passes each notifyListeners call on to all of
 * them. Adding and removing lock on the set itself, and notifyListeners copies the set under the
 * same lock, then calls listeners outside it. KoinComponent gives the hub access to the Koin
 * container.
 */
package app.sdk.auth;

import androidx.annotation.NonNull;

import app.koin.AppMarker;

import kotlin.collections.CollectionsKt;

import org.koin.core.component.KoinComponent;

import java.util.LinkedHashSet;
import java.util.Set;

import org.koin.core.Koin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@AppMarker
@SourceDebugExtension({"SMAP\nWS1UserInteraction.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WS1UserInteraction.kt\ncom/lanrilor/login/WS1UserInteraction\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,48:1\n1#2:49\n*E\n"})
public class ListenerHub implements KoinComponent {
    // Insertion-ordered, so listeners are called in the order they were first added, and adding
    // one twice keeps a single entry. The set also serves as the lock.
    @NonNull
    public final Set<UserInteractionListener> listeners = new LinkedHashSet<>();

    @NonNull
    public Set<UserInteractionListener> getListeners() {
        return this.listeners;
    }

    public void notifyListeners() {
        Set<UserInteractionListener> listeners;
        // notify from a snapshot so listeners may register or unregister meanwhile
        synchronized (getListeners()) {
            listeners = CollectionsKt.toSet(getListeners());
        }
        // The loop walks the copy, so a listener added during it waits for the next call, and one
        // removed during it may still be called this time.
        for (UserInteractionListener listener : listeners) {
            listener.onUserInteraction();
        }
    }

    public void addListener(@NonNull UserInteractionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (getListeners()) {
            getListeners().add(listener);
        }
    }

    public void removeListener(@NonNull UserInteractionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (getListeners()) {
            getListeners().remove(listener);
        }
    }

    @Override
    @NonNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
