package app.backup;

import java.util.logging.Logger;

/** Logger shared by the Okio I/O helpers. */
public abstract class OkioLogger {
  public static final Logger logger = Logger.getLogger("okio.Okio");
}
