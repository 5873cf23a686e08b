/*
 * An ApiResponse fixed to the service-unavailable status that carries an optional value, returned
 * by getBody.
 */
package app.network;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

import androidx.annotation.Nullable;

public final class ServiceUnavailableResult<T> extends ApiResponse<T> {

   @Nullable
   public final T value;

   public ServiceUnavailableResult(@Nullable T value) {
      super(HttpStatusCode.ServiceUnavailable, null, 2, null);
      this.value = value;
   }

   @Nullable
   @Override
   public T getBody() {
      // May be null, for example when no body came with the unavailable response.
      return this.value;
   }
}
