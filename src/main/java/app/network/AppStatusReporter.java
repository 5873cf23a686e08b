package app.network;

import com.lanrilor.login.OperationalDataInitializer;

import app.util.Logger;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton. report logs the data through its toString, so everything that includes
 * reaches the info log.
 */
public final class AppStatusReporter
{
   
   @NonNull
   public static final AppStatusReporter INSTANCE = new AppStatusReporter();

   /**
    * Logs the given app status data and passes it to {@link OperationalDataInitializer} for reporting.
    *
    * @param reportingData : OpAppStatusData
    */
   public final void report(@NonNull OpAppStatusData reportingData) {
      // A null reportingData throws here, before anything is logged or reported.
      Intrinsics.checkNotNullParameter(reportingData, "reportingData");
      Logger.infoWithThrowable("AppStatusReport", "reporting appStatus and " +
                                                  "appStatusAction to OpData " + reportingData, (Throwable) null, 4, (Object) null);
      OperationalDataInitializer.INSTANCE.reportAppStatus(reportingData);
   }
}
