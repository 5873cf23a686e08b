package testing;

import app.p2p.P2PChannel;

import com.lormevio.solrodor.SolrodorApp;

/**
 * The program's own Application type (SolrodorApp: the SDK's AppDelegate roles, its branding, key password and host),
 * without the two parts that stop at hidden strings here: its start is skipped as the SDK skips it under its test
 * package (shouldInitialize), and it offers, registers and unregisters no channels for session sharing with other
 * managed apps, whose registry (ChannelManager) reads the app's meta-data through a class named by a hidden string.
 */
public class SdkApp extends SolrodorApp {

    @Override
    public boolean shouldInitialize() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public P2PChannel getChannel(String channelIdentifier) {
        return null;
    }

    @Override
    public void registerChannel(String channelIdentifier, P2PChannel channel) {
    }

    @Override
    public void unregisterChannel(String channelIdentifier) {
    }
}
