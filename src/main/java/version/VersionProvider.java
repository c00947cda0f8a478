package version;

import android.os.Build;

public final class VersionProvider
{
  public static final VersionProvider INSTANCE = new VersionProvider();

  /**
   * Reads Build.VERSION.SDK_INT on every call; nothing is cached here.
   */
  public final int getVersion()
  {
    return Build.VERSION.SDK_INT;
  }
}
