/*
 * Callbacks the parser states report to, plus the state switch and the parsers they hand over to.
 */
package app.http2;

public interface ParserListener {
	void onHost(String host);
	void onRequestLine(String method, String url);
	void onStatusCode(int code);
	void onBytesConsumed(int count);
	String getMethod();
	ParserState getBodyParser();
	ParserState getEndParser();
	void setState(ParserState state);

}
