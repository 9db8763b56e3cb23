package app.veldevel;

/**
 * Class holding Constants related to the Firebase Perf components.
 */
public abstract class PerfConstants {


    /* The version name of all the Firebase Perf modules. */
    public static final String VERSION_NAME = "21.0.1";


    public static final String LIBRARY_NAME = "FIREPERF";



    /**
     * A boxed Boolean holding false. It is final and never null, so unboxing it cannot throw.
     */
    public static final Boolean FLAG_DISABLED = false;
}
