package app.http2;

import com.crittercism.internal.f1_2;
import com.crittercism.internal.s0_2;

import java.net.Socket;
import java.net.SocketImpl;
import java.net.SocketImplFactory;

/**
 * A SocketImplFactory that creates socket implementations bound to a
 * configuration and a listener.
 *
 */
public final class MonitoredSocketFactory implements SocketImplFactory {

  public static boolean installed;
  public EventListener reporter;
  public s0_2 config;

  /**
   * Construct a MonitoredSocketFactory.
   *
   * SocketImplFactories are install-only-once; use installSocketImplFactory
   * to install one.
   *
   * @param config The configuration passed to each socket implementation.
   * @param reporter The listener passed to each socket implementation.
   */
  public MonitoredSocketFactory(s0_2 config,
                                EventListener reporter) {
    this.config = config;
    this.reporter = reporter;
  }

  /**
   * Safely install a MonitoredSocketFactory.
   *
   * @param config The configuration passed to each socket implementation.
   * @param reporter The listener passed to each socket implementation.
   *
   * @return true if the factory exists and is installed, false if it failed to
   * install.
   */
  public static boolean installSocketImplFactory(s0_2 config,
                                                 EventListener reporter) {
    // The flag is static, so once installed, later calls return true and their config and reporter
    // are never used.
    if (installed) return installed;
    MonitoredSocketFactory newFactory = new MonitoredSocketFactory(config,
                                                                   reporter);
    try {
      // Building one impl first makes constructor failures surface before
      // Socket.setSocketImplFactory. That can succeed only once per JVM, and a second call throws.
      // Any Throwable leaves installed false.
      newFactory.createSocketImpl();
      Socket.setSocketImplFactory(newFactory);
      installed = true;
    } catch (Throwable e) {}

    return installed;
  }

  @Override
  public final SocketImpl createSocketImpl() {
    // Every new socket gets its own impl sharing this factory's config and reporter.
    return new f1_2(config, reporter);
  }
}
