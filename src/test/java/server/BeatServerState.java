package server;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

/** Test helper: the running stand-in server's beats and records, for the beat job tests. */
public final class BeatServerState {
    private BeatServerState() {
    }

    private static State state() {
        try {
            Field f = Backend.class.getDeclaredField("running");
            f.setAccessible(true);
            return ((Backend) f.get(null)).state;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The seeded beat with this id (live object: changes show in the next answers). */
    public static JsonObject beat(int beatPlanId) {
        return state().beats.get(beatPlanId);
    }

    public static List<JsonObject> records(String kind) {
        return state().records(kind);
    }
}
