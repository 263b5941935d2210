// Stand-in for the Bukkit API class of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class Bukkit {
    private static final Logger logger = Logger.getLogger("Minecraft");

    static {
        // Every log line goes to standard output, like the rest of the stand-in server's console.
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private Bukkit() {
    }

    public static Logger getLogger() {
        return logger;
    }
}
