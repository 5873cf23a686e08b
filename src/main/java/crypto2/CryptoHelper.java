package crypto2;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

/**
 * This is the helper class for communicating with crypto services of the app.
 *
 */

public final class CryptoHelper {

	/**
	 * Does nothing if getInstance() returns null; the value from getTrucerInAction is not used.
	 */
	public final void checkTrucerInAction() {
		OpenSSLCryptUtil cryptoUtil = OpenSSLCryptUtil.getInstance();
		if (cryptoUtil != null) {
			cryptoUtil.getTrucerInAction();
		}
	}

}
