// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblb: the registry of handlers by id (kept in a map).
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public final class pblb {
    static final Map<Integer, Object> HANDLERS = new HashMap<>();

    public static synchronized void ʗ(int id, Object handler) {
        HANDLERS.put(id, handler);
    }
}
