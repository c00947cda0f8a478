package version;

import compat.VersionCompat;

public final class VersionProvider
{
  public static final VersionProvider INSTANCE = new VersionProvider();

  /**
   * Reads through to VersionCompat on every call; nothing is cached here.
   */
  public final int getVersion()
  {
    return VersionCompat.getVersion();
  }
}
