/*
 * Bundles the inputs and tonal palettes of one generated color scheme, plus a tone-shifting
 * helper. The constructor derives sourceArgb from the given Hct and builds errorPalette itself
 * from hue 25 and chroma 84, so the error palette is the same for every source color.
 */
package material.color.scheme;

import androidx.annotation.RestrictTo;

import com.google.android.material.color.utilities.Variant;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DynamicColorScheme {

  public final int sourceArgb;

  public final boolean isDark;

  public final double contrastLevel;

  public final Hct hct;

  public final Variant variant;

  public final TonalPalette primaryPalette;

  public final TonalPalette secondaryPalette;

  public final TonalPalette tertiaryPalette;

  public final TonalPalette neutralPalette;

  public final TonalPalette neutralVariantPalette;

  public final TonalPalette errorPalette;

  public DynamicColorScheme(
      Hct hct,
      Variant variant,
      boolean isDark,
      double contrastLevel,
      TonalPalette primaryPalette,
      TonalPalette secondaryPalette,
      TonalPalette tertiaryPalette,
      TonalPalette neutralPalette,
      TonalPalette neutralVariantPalette) {
    this.sourceArgb = hct.toInt();
    this.hct = hct;
    this.variant = variant;
    this.isDark = isDark;
    this.contrastLevel = contrastLevel;
    this.primaryPalette = primaryPalette;
    this.secondaryPalette = secondaryPalette;
    this.tertiaryPalette = tertiaryPalette;
    this.neutralPalette = neutralPalette;
    this.neutralVariantPalette = neutralVariantPalette;
    this.errorPalette = TonalPalette.fromHueAndChroma(25.0, 84.0);
  }

  public static double interpolateTone(Hct sourceColor, double[] toneAmounts, double[] toneDeltaPairs) {
    double sourceTone = sourceColor.getTone();
    // A single delta applies whatever toneAmounts holds.
    if (toneDeltaPairs.length == 1) {
      return MathUtils.sanitizeDegreesDouble(sourceTone + toneDeltaPairs[0]);
    }
    int size = toneAmounts.length;
    for (int i = 0; i <= size - 2; i++) {
      double amountLow = toneAmounts[i];
      double amountHigh = toneAmounts[i + 1];
      // The bounds are strict: with amounts {0, 50, 100} and deltas {10, -5}, tone 30 gives 30 +
      // 10 = 40 before sanitizing, while a tone of exactly 50 matches no range and is returned
      // unchanged.
      if (amountLow < sourceTone && sourceTone < amountHigh) {
        return MathUtils.sanitizeDegreesDouble(sourceTone + toneDeltaPairs[i]);
      }
    }
    return sourceTone;
  }
}
