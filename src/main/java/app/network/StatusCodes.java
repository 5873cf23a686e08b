/*
 * Integer result codes for callers: 1 for success, 2 for failure and -1 for invalid. They are
 * repeated as constants on a singleton holder exposed as Companion, and StatusCode is a marker
 * annotation for them.
 */
package app.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import androidx.annotation.NonNull;

public interface StatusCodes {

  int SUCCESS = 1;

  int FAILURE = 2;

  int INVALID = -1;

  @NonNull
  StatusCodesHolder Companion = StatusCodesHolder.INSTANCE;

  final class StatusCodesHolder {

    /**
     * Created once in the static block below; the interface's Companion field refers to this same
     * object.
     */
    public static final StatusCodesHolder INSTANCE;

    public static final int SUCCESS = 1;

    public static final int FAILURE = 2;

    public static final int INVALID = -1;

    static {
      StatusCodesHolder holder = new StatusCodesHolder();
      INSTANCE = holder;
    }

  }

  /**
   * Source retention on both annotations means the marker is dropped at compile time and cannot be
   * read through reflection.
   */
  @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
  @Retention(RetentionPolicy.SOURCE)
  @interface StatusCode {}

}
