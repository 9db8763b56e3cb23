/*
 * Chooses server hosts, ports, certificate pins and feature switches from five public build flags.
 * Every environment getter checks DEVELOPMENT_BUILD, ST_BUILD, ST_DEVVPN, PREPRODUCTION_BUILD and
 * PRODUCTION_BUILD in that order. If no flag is set, it falls back to a final branch. Callers
 * append a port string to getHostName() to form host:port, as getFRURL1 and the OTP getters do.
 * One instance, from getInstance, holds the context passed to init.
 */
package reliance.jiobeatplannerx.control;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Description: ServerConfig
 * Contains global fields
 */
public class ServerConfig {
    /**
     * These flags are not final, so they can be changed at run time. The getters read them on each
     * call, but BASE_SERVER_URL and WMS_URL keep the values seen at class initialization.
     */
    public static boolean DEVELOPMENT_BUILD = false;

    public static boolean ST_BUILD = false;

    public static boolean ST_DEVVPN = false;

    public static boolean PREPRODUCTION_BUILD = false;

    public static boolean IS_LMS_FUNCTIONALITY_ENABLED = true;

    public static boolean PRODUCTION_BUILD = true;

    /**
     * Appended after the trailing ':' of getHostName(). JSV_PORT and OTP_PORT hold the same value.
     */
    public static String DEFAULT_PORT = "8082";

    public static String FR_PORT = "8085";

    public static String JSV_PORT = "6500";

    public static String OTP_PORT = "6500";

    public static final String BASE_SERVER_URL = "https://" + getHostName() + DEFAULT_PORT + "/api/";

    Context appContext;

    public static final boolean isLMSTestDataEnabled = false;
    public static final boolean isTestDataEnabled = false;
    public static final boolean IS_JBP_SERVER_LOGS_ENABLED = false;

    public static final boolean IS_29 = false;

    public static final boolean IS_SHOW_HNI_AND_FTTX = true;

    public static final boolean IS_FR_FUNCTIONALITY_ENABLED = true;

    public static final boolean IS_FUSED_CHECKS_ACTIVE = true;

    /**
     * A String.format template: two %s for the token and rfsstatus values, then four %f
     * bounding-box numbers. Its prefix is fixed when BASE_SERVER_URL is.
     */
    public static final String WMS_URL = BASE_SERVER_URL + "Building/GetWMSMap?token=%s&path=LAYERS=Building_RFS|SERVICE=WMS|VERSION=1.1.1|REQUEST=GetMap|rfsstatus=%s|STYLES=|FORMAT=image/png|SRS=EPSG:900913|BBOX=%f,%f,%f,%f|WIDTH=256|HEIGHT=256";

    private static ServerConfig configReader = null;

    public static String FR_APPID = "YOUR_FR_APP_ID";

    public static String FR_CHECKSUM = "YOUR_FR_CHECKSUM";

    public static int FR_TIMEOUT = 10;

    public static int FR_VALIDATE_REFERENCE = 0;

    private ServerConfig() {
    }

    /**
     * Returns 1 only when PRODUCTION_BUILD is the first true flag. For example, PRODUCTION_BUILD
     * and ST_BUILD both true gives 0, because the ST branch is reached first.
     */
    public static int getFREnv() {

        if (DEVELOPMENT_BUILD) {
            return 0;
        } else if (ST_BUILD || ST_DEVVPN) {
            return 0;
        } else if (PREPRODUCTION_BUILD) {
            return 0;
        } else if (PRODUCTION_BUILD) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns a bare host with no port or trailing ':'. When no flag is set it falls back to
     * staging, unlike getHostName, which falls back to production.
     */
    public static String getFRURL() {

        if (DEVELOPMENT_BUILD) {
            return "fr-staging.example";
        } else if (ST_BUILD || ST_DEVVPN) {
            return "fr-staging.example";
        } else if (PREPRODUCTION_BUILD) {
            return "fr-preprod.example";
        } else if (PRODUCTION_BUILD) {
            return "fr-prod.example";
        } else {
            return "fr-staging.example";
        }
    }

    /**
     * Every branch gives getHostName() + FR_PORT, e.g. app.prod.example:8085 with the default
     * flags; the environment is chosen inside getHostName.
     */
    public static String getFRURL1() {

        if (DEVELOPMENT_BUILD) {
            return getHostName() + FR_PORT;
        } else if (ST_BUILD) {
            return getHostName() + FR_PORT;
        } else if (ST_DEVVPN) {
            return getHostName() + FR_PORT;
        } else if (PREPRODUCTION_BUILD) {
            return getHostName() + FR_PORT;
        } else if (PRODUCTION_BUILD) {
            return getHostName() + FR_PORT;
        } else {
            return getHostName() + FR_PORT;
        }
    }

    // Host names end with ':' so that a port can be appended directly
    public static String getHostName() {

        // Flags are tested in this order and the first true one wins, so ST_DEVVPN, as for the
        // pins and the FR environment, wins over the production default.
        if (DEVELOPMENT_BUILD) {
            return "app.devel.example:";
        } else if (ST_BUILD) {
            return "app.systest.example:";
        } else if (ST_DEVVPN) {
            return "app.systest.example:";
        } else if (PREPRODUCTION_BUILD) {
            return "app.preprod.example:";
        } else if (PRODUCTION_BUILD) {
            return "app.prod.example:";
        } else {
            return "app.prod.example:";
        }
    }

    /**
     * Returns the one instance, creating it on the first call. Its appContext stays null until
     * init is called on it.
     */
    public static ServerConfig getInstance() {
        if (configReader == null) {
            configReader = new ServerConfig();
        }
        return configReader;
    }

    /**
     * Only ST_DEVVPN, with DEVELOPMENT_BUILD and ST_BUILD false, gets a path-based address with no
     * port. Every other case is host plus OTP_PORT, e.g. app.prod.example:6500.
     */
    public static String getOTPMICROSERVICEURL() {
        if (DEVELOPMENT_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (ST_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (ST_DEVVPN) {
            return "app.systest.example/OTPMicroService";
        } else if (PREPRODUCTION_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (PRODUCTION_BUILD) {
            return getHostName() + OTP_PORT;
        } else {
            return getHostName() + OTP_PORT;
        }
    }

    /**
     * Same selection as getOTPMICROSERVICEURL, differing only in the path returned for ST_DEVVPN.
     */
    public static String getOTPURL() {
        if (DEVELOPMENT_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (ST_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (ST_DEVVPN) {
            return "app.systest.example/OTPServices";
        } else if (PREPRODUCTION_BUILD) {
            return getHostName() + OTP_PORT;
        } else if (PRODUCTION_BUILD) {
            return getHostName() + OTP_PORT;
        } else {
            return getHostName() + OTP_PORT;
        }
    }

    /**
     * Builds a new set on each call holding one or two pin strings for the selected environment.
     * ST_BUILD and ST_DEVVPN share one pair, and the no-flag fallback reuses the production pair.
     */
    public static Set<String> getSSLPins() {
        Set<String> setPins = new HashSet<String>();
        if (DEVELOPMENT_BUILD) {
            setPins.add("Osb/QsdUeDe0KfgehPFLDw1tGgyH2aJGfzAL+P6j5mw=");
        } else if (ST_BUILD || ST_DEVVPN) {
            setPins.add("hhDhe6TKeV40xGNeyroxVoMz4DK3X8fG/4OC8RuxhRs=");
            setPins.add("9eT0c20u3QW+3UDdH1j+YNvdpZbFo7cxo9doQkYCpEY=");
        } else if (PREPRODUCTION_BUILD) {
            setPins.add("9Yj0qnoo93nn/lPERSJlxORqVQ7ozHxAf6aOiJb7dpI=");
        } else if (PRODUCTION_BUILD) {
            setPins.add("yJ6EQzOV0H3QIgNZxyF8pHZQduDfKIMqkW8tBYfkVUc=");
            setPins.add("0BfX1dypxMe0ewZ+VR3wuKSWctafWDcoqZveDEDtUSU=");
        } else {
            setPins.add("yJ6EQzOV0H3QIgNZxyF8pHZQduDfKIMqkW8tBYfkVUc=");
            setPins.add("0BfX1dypxMe0ewZ+VR3wuKSWctafWDcoqZveDEDtUSU=");
        }

        return setPins;
    }

    /**
     * True for the development flag or either system-test flag, whatever their order.
     * PREPRODUCTION_BUILD or PRODUCTION_BUILD alone gives false.
     */
    public static boolean isDevelopmentBuild() {
        if (DEVELOPMENT_BUILD || ST_BUILD || ST_DEVVPN) return true;
        else return false;
    }

    /**
     * Stores the application context.
     *
     * @param appContext
     * @return Always true.
     */
    public boolean init(Context appContext) {
        this.appContext = appContext;
        return true;
    }

    public static final boolean IS_SECURITY_CHECKS = true;

    public static final boolean IS_SSL_PINNING = true;

    public static final boolean IS_UNIFIED_ENABLED = false;

    public static final boolean PRINT_LOGS = false;

    public static final String PROFILE_PIC_URL = "https://content.example/picture/";

    public static final long SPLASH_DURATION = 3000;


}
