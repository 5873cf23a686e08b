/*
 * Creates one HttpClient per call; ItemPool calls it POOL_SIZE times to fill itself.
 */
package app.ews;

import app.http.HttpClient;

public interface ItemSupplier {
	HttpClient create();
}
