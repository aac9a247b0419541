package com.sellavia.havoc.core;

import java.io.InputStream;
import java.util.Properties;

/** App-wide constants: name, build metadata and outbound URLs. */
public final class HavocInfo {

    public static final String NAME = "Havoc";
    public static final String AUTHOR = "Example Author";

    public static final String UPDATE_URL = System.getProperty("havoc.updateUrl", "https://havoc.example/version.json");
    public static final String DOWNLOAD_URL = "https://havoc.example/#download";
    public static final String DONATE_URL = "https://buymeacoffee.com/example-author";
    public static final String DISCORD_URL = "https://discord.gg/EXAMPLE1";

    public static final String BUG_URL = "https://discord.gg/EXAMPLE2";
    public static final String BUG_REPORT_URL = System.getProperty("havoc.bugReportUrl", "https://havoc.example/api/bug");

    public static final String VERSION;
    public static final String MINECRAFT;

    static {
        String v = "dev";
        String mc = "1.20.1";
        try (InputStream in = HavocInfo.class.getResourceAsStream("/havoc-build.properties")) {
            if (in != null) {
                Properties p = new Properties();
                p.load(in);
                v = p.getProperty("version", v);
                mc = p.getProperty("minecraft", mc);
            }
        } catch (Exception ignored) {
        }
        VERSION = v;
        MINECRAFT = mc;
    }

    private HavocInfo() {
    }
}
