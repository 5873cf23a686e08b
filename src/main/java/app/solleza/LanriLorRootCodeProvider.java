package app.solleza;

import com.lanrilor.core.LanriLorDevice;

import java.util.List;

/**
 * Supplies root-check error codes taken from LanriLorDevice.
 */
public class LanriLorRootCodeProvider implements RootCodeProvider {
  @Override
  public List<Integer> getRootCheckErrorCodes() {
    return LanriLorDevice.rootCheckErrorCodes();
  }
}
