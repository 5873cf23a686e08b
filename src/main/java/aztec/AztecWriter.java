/*
 * Encodes a string into an Aztec symbol and scales it onto an output BitMatrix. encode reads
 * charset, error-correction percentage and layer hints, falling back to ISO-8859-1, 33 and 0, then
 * calls encodeWithCharset, which checks the format, encodes the string's bytes and passes the
 * symbol to renderMatrix for integer scaling and centering.
 */
package aztec;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.Writer;

/**
 * Renders an Aztec code as a BitMatrix.
 */
public final class AztecWriter implements Writer {

	public static BitMatrix encodeWithCharset(String contents,
										BarcodeFormat format,
										int width,
										int height,
										Charset charset,
										int eccPercent,
										int layers) {
		// Any format other than AZTEC is rejected before encoding starts.
		if (format != BarcodeFormat.AZTEC) {
			throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
		}
		// The text is turned into bytes with the chosen charset before encoding, so characters the
		// charset cannot map are altered at this step.
		AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
		return renderMatrix(aztec, width, height);
	}

	/**
	 * Returns a BitMatrix for the encoded Aztec code.
	 */
	public static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
		BitMatrix code = aztec.getMatrix();
		if (code == null) {
			throw new IllegalStateException();
		}
		int inputWidth = code.getWidth();
		int inputHeight = code.getHeight();
		// The output is never smaller than the symbol; a requested size below it is raised to the
		// symbol's own size, giving a scale of 1.
		int outputWidth = Math.max(width, inputWidth);
		int outputHeight = Math.max(height, inputHeight);

		// Example: a 15x15 symbol in 100x80 gives multiple min(6,5)=5, leftPadding (100-75)/2=12
		// and topPadding (80-75)/2=2.
		int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
		int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
		int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
			// Write the contents of this row of the barcode
			for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
				if (code.get(inputX, inputY)) {
					// Each dark module becomes a multiple-by-multiple block; light modules stay
					// unset.
					output.setRegion(outputX, outputY, multiple, multiple);
				}
			}
		}
		return output;
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
						 Map<EncodeHintType, ?> hints) {
		Charset charset = StandardCharsets.ISO_8859_1;
		// defaults used when no hint overrides them
		int eccPercent = 33;
		int layers = 0;
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
				// The hint value is taken through toString, so either a Charset or a charset name
				// works.
				charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
			}
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				// The hint is parsed from its string form, so a non-numeric value throws
				// NumberFormatException.
				eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
				layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
			}
		}

		return encodeWithCharset(contents, format, width, height, charset, eccPercent, layers);
	}

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }
}
