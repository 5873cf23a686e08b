package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import kotlin.jvm.JvmOverloads;

/**
 * Provides storage for ETag caching during network requests
 */
@SourceDebugExtension("SMAP\nETagManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ETagManager.kt\ncom/lanrilor/net/ETagManager\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,60:1\n41#2,6:61\n47#2:68\n133#3:67\n107#4:69\n*S KotlinDebug\n*F\n+ 1 ETagManager.kt\ncom/lanrilor/net/ETagManager\n*L\n27#1:61,6\n27#1:68\n27#1:67\n27#1:69\n*E\n")
public final class ETagManager implements KoinComponent {

   @NonNull
   public static final ETagManager INSTANCE = new ETagManager();
   @NonNull
   public static final Gson GSON = new Gson();
   /**
    * Entries are keyed by the raw endpoint string; each value is the JSON form of an ETagEntry.
    */
   public static final SharedPreferences etagPrefs;

   static {
      // the Context is resolved through Koin, from the component's own scope if it has one
      SharedPreferences sharedPreferences = ((Context) ((Object) INSTANCE instanceof KoinScopeComponent
                                               ? ((KoinScopeComponent) (Object) INSTANCE).getScope() : INSTANCE.getKoin().getScopeRegistry().getRootScope())
                                               .get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
                                               .getSharedPreferences("network_etag_prefs", 0);
      // Resolved once, when the class loads. Anything thrown while resolving makes the class fail
      // to initialise.
      etagPrefs = sharedPreferences;
   }

   /**
    * Bit 4 marks expiration as omitted, which then defaults to 0.
    */
   public static void putEtagWithExpiration$default(ETagManager manager, String endpoint, String etag, long expiration, int mask, Object marker) {
      manager.putEtagWithExpiration(endpoint, etag, (mask & 4) != 0 ? 0L : expiration);
   }

   /**
    * Clears all stored ETag values
    */
   public final void clear() {
      // commit writes synchronously, unlike the apply used when storing.
      etagPrefs.edit().clear().commit();
   }

   /**
    * Returns the stored ETag for the given [endpoint], or null if none is stored
    * or its expiration, when set, lies at or before the current time
    */
   @Nullable
   public final String getEtag(@NonNull String endpoint) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      String etagString = etagPrefs.getString(endpoint, (String) null);
      String result = null;
      if (etagString != null) {
         ETagEntry entry = GSON.fromJson(etagString, ETagEntry.class);
         // Example: expiration 0, the putEtag default, means no expiration, so that entry is
         // always returned. Expiration now + 60000 is returned for the next minute, then null.
         if (entry.getExpiresAt() == 0L || entry.getExpiresAt() > System.currentTimeMillis()) {
            result = entry.toEtagString();
         }
      }

      return result;
   }

   /**
    * Stores the ETag value to the given [endpoint]
    *
    * @param endpoint Endpoint URI for the network request
    * @param etag     ETag string to store
    */
   @JvmOverloads
   public final void putEtag(@NonNull String endpoint, @NonNull String etag) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      Intrinsics.checkNotNullParameter(etag, "etag");
      // Same as putEtagWithExpiration with expiration 0.
      putEtagWithExpiration$default(this, endpoint, etag, 0L, 4, null);
   }

   /**
    * Stores the ETag value to the given [endpoint] with an [expiration]
    *
    * @param endpoint   Endpoint URI for the network request
    * @param etag       ETag string to store
    * @param expiration Expiration value stored with the ETag
    */
   @JvmOverloads
   public final void putEtagWithExpiration(@NonNull String endpoint, @NonNull String etag, long expiration) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      Intrinsics.checkNotNullParameter(etag, "etag");
      // apply writes in the background. A second put for the same endpoint replaces the first.
      etagPrefs.edit().putString(endpoint, GSON.toJson(new ETagManager.ETagEntry(etag, expiration))).apply();
   }

   @Override
   @NonNull
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   /**
    * Value stored per endpoint; equality, hash and copy cover both fields.
    */
   public static final class ETagEntry {

      @NonNull
      public final String eTag;
      public final long expiration;

      public ETagEntry(@NonNull String eTag, long expiration) {
         Intrinsics.checkNotNullParameter(eTag, "eTag");
         this.eTag = eTag;
         this.expiration = expiration;
      }

      /**
       * Bit 1 keeps the current eTag and bit 2 the current expiration. For example, mask 2 changes
       * only the eTag.
       */
      public static ETagManager.ETagEntry copy$default(ETagManager.ETagEntry entry, String eTag, long expiration, int mask, Object marker) {
         return entry.copy((mask & 1) != 0 ? entry.eTag : eTag, (mask & 2) != 0 ? entry.expiration : expiration);
      }

      @NonNull
      public final String component1() {
         return this.eTag;
      }

      public final long component2() {
         return this.expiration;
      }

      @NonNull
      public final ETagManager.ETagEntry copy(@NonNull String eTag, long expiration) {
         Intrinsics.checkNotNullParameter(eTag, "eTag");
         return new ETagManager.ETagEntry(eTag, expiration);
      }

      @NonNull
      public final String toEtagString() {
         return this.eTag;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ETagManager.ETagEntry)) {
            return false;
         } else {
            ETagManager.ETagEntry otherEntry = (ETagManager.ETagEntry)other;
            if (!Intrinsics.areEqual(this.eTag, otherEntry.eTag)) {
               return false;
            } else {
               return this.expiration == otherEntry.expiration;
            }
         }
      }

      public final long getExpiresAt() {
         return this.expiration;
      }

      @Override
      public int hashCode() {
         return this.eTag.hashCode() * 31 + Long.hashCode(this.expiration);
      }

      @Override
      @NonNull
      public String toString() {
         return "ETag(eTag=" + this.eTag + ", expiration=" + this.expiration + ")";
      }
   }
}
