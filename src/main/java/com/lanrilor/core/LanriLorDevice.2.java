package com.lanrilor.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import com.lanrilor.core.security.wizard.SystemlessCompConnector;
import com.lanrilor.storage.PreferenceErrorListener;
import security.detection.CompromiseErrorMapper;
import java.util.ArrayList;
import java.util.Map;
import dorbetec.DorbetecDetector;
import util.AppLoggerHolder;
import app.util.ReportAdapterUtil;

public class LanriLorDevice
{
  // Guard counters that the checks in this class test and update as they run.
  public static int guardModulus = 2;
  public static int guardOffset;
  public static int guardState;
  public static int guardExpected;

  private static native boolean checkOTACerts();

  /**
   * Compares legacy compromise results with the DCD results and reports each mismatch. A null
   * legacy list counts as empty, but dcdChecks must be non-null because both branches call isEmpty
   * on it.
   */
  public static void compareDcdWithLegacy(final Context aContext, final ArrayList<Pair<Integer, String>> legacyChecks, final Map<String, Boolean> dcdChecks)
  {
    if (legacyChecks != null && !legacyChecks.isEmpty())
    {
      boolean emptyDcdChecks = dcdChecks.isEmpty();
      if ((nextGuardValue() + guardOffset) * nextGuardValue() % guardModulusValue() != guardExpected)
      {
        guardState = nextGuardValue();
        guardExpected = nextGuardValue();
      }
      if (!emptyDcdChecks)
      {
        StringBuilder legacyChecksMissedDcd = new StringBuilder();
        for (Pair<Integer, String> legacyCheck : legacyChecks)
        {
          // Legacy ids are mapped to DCD key names. An id with no mapping is reported as its own
          // error and is left out of the missed list.
          String legacyCheckName = CompromiseErrorMapper.getErrorName(legacyCheck.second);
          if (legacyCheckName == null)
          {
            if ((guardOffset + guardState) * guardState % guardModulus != guardExpected)
            {
              guardState = 81;
              guardExpected = 4;
            }
            ReportAdapterUtil.reportErrors(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, legacyCheck.second + " is not recognized by DCD");
            continue;
          }
          Boolean dcdCheckResult = dcdChecks.get(legacyCheckName);
          // A check that DCD did not report, or reported as passed, counts as missed by DCD
          if (dcdCheckResult != null)
          {
            if (guardState * (guardOffset + guardState) % guardModulus != 0)
            {
              guardState = 89;
              guardExpected = 94;
            }
            if (!dcdCheckResult)
            {
              continue;
            }
          }
          // Each missed id ends with ":", so ids "a" and "b" give "a:b:".
          legacyChecksMissedDcd.append(legacyCheck.second).append(":");
        }
        // A warning is sent only when at least one legacy check was missed.
        if (!TextUtils.isEmpty(legacyChecksMissedDcd))
        {
          ReportAdapterUtil.reportWarnings(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, "DCD missed checks: " + legacyChecksMissedDcd.toString());
        }
      }
      else
      {
        // When DCD returned nothing, one error covers the whole mismatch and no check is compared.
        ReportAdapterUtil.reportErrors(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, "DCD result empty while legacy result is not");
        return;
      }
    }
    else if (legacyChecks == null || legacyChecks.isEmpty())
    {
      if (!dcdChecks.isEmpty())
      {
        if ((guardOffset + guardState) * guardState % guardModulus != guardExpected)
        {
          guardState = 89;
          guardExpected = nextGuardValue();
          if ((guardOffset + guardState) * guardState % guardModulus != guardExpected)
          {
            guardState = nextGuardValue();
            guardExpected = nextGuardValue();
          }
        }
        // With no legacy results, every DCD check reported false gets its own warning. Null keys
        // are skipped.
        for (String check : dcdChecks.keySet())
        {
          if (check != null)
          {
            Boolean dcdCheckBooleanValue = (Boolean) dcdChecks.get(check);
            if (guardState * (guardOffset + guardState) % guardModulus != 0)
            {
              guardState = 85;
              guardExpected = nextGuardValue();
            }
            // Values must be non-null, because unboxing a null Boolean here throws
            // NullPointerException.
            if (!dcdCheckBooleanValue)
            {
              StringBuilder builder = new StringBuilder();
              builder.append("Legacy missed checks: ").append(check);
              ReportAdapterUtil.reportWarnings(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, builder.toString());
            }
          }
        }

        return;
      }
    }
  }

  /**
   * Returns the DorbetecDetector code unchanged after logging it.
   */
  public static int checkCompromisedSystemService(Context aContext)
  {
    int systemServiceCompromisedCode = DorbetecDetector.INSTANCE.checkCompromised(aContext);
    if ((guardOffset + guardState) * guardState % guardModulusValue() != guardExpected)
    {
      if ((guardOffset + guardState) * guardState % guardModulus != guardExpected)
      {
        guardState = 66;
        guardExpected = nextGuardValue();
      }
      if (guardState * (guardOffset + guardState) % guardModulus != 0)
      {
        guardState = 19;
        guardExpected = nextGuardValue();
        if (guardState * (guardOffset + guardState) % guardModulus != 0)
        {
          guardState = nextGuardValue();
          guardExpected = 58;
        }
      }
      guardState = nextGuardValue();
      guardExpected = nextGuardValue();
    }
    if (guardState * (guardOffset + guardState) % guardModulus != 0)
    {
      guardState = nextGuardValue();
      guardExpected = nextGuardValue();
    }
    AppLoggerHolder.debug("DetailsLog", "checkCompromisedSystemService returns " + systemServiceCompromisedCode);
    return systemServiceCompromisedCode;
  }

  /**
   * Reads the isolated flag from the bound detector. Any exception from the detector yields false.
   */
  public static boolean checkIsolatedProcess(Context aContext)
  {
    if ((nextGuardValue() + guardOffset) * nextGuardValue() % guardModulusValue() != guardExpected)
    {
      guardState = 81;
      guardExpected = 91;
    }
    boolean isIsolated = false;
    SystemlessCompConnector systemlessCompConnector = SystemlessCompConnector.INSTANCE;
    // The bind runs before the try, so if binding throws, the finally block and its unbind do not
    // run.
    systemlessCompConnector.bind(aContext);
    try
    {
      //check for isolated context
      isIsolated = systemlessCompConnector.getDetector().isIsolated();
      if ((guardState + guardOffset) * guardState % guardModulus != guardExpected)
      {
        if ((guardOffset + guardState) * guardState % guardModulusValue() != guardExpected)
        {
          if ((nextGuardValue() + guardOffset) * nextGuardValue() % guardModulus != guardZero())
          {
            guardState = nextGuardValue();
            guardExpected = nextGuardValue();
          }
          guardState = 18;
          guardExpected = nextGuardValue();
        }
        guardState = 23;
        guardExpected = 33;
      }
      AppLoggerHolder.debug("DetailsLog", "checkIsolatedProcess value " + isIsolated);
    }
    catch (Exception e)
    {
      AppLoggerHolder.error("DetailsLog", "Error while starting isolated process " + e.getMessage());
      if ((guardOffset + guardState) * guardState % guardModulus != guardZero())
      {
        guardState = 3;
        guardExpected = nextGuardValue();
      }
    }
    finally
    {
      // Unbinds whether the read succeeded or threw.
      SystemlessCompConnector.INSTANCE.unbind(aContext);
    }
    return isIsolated;
  }
}
