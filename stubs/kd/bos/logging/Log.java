// Stand-in for the Cosmic platform's Log: writes to java.util.logging.
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private final Logger logger;

    Log(String name) {
        logger = Logger.getLogger(name);
    }

    public void error(String msg, Throwable throwable) {
        logger.log(Level.SEVERE, msg, throwable);
    }
}
