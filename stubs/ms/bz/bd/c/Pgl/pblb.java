// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblb: the registry of handlers by id (nothing reads it here).
package ms.bz.bd.c.Pgl;

public final class pblb {
    public static synchronized void ʗ(int id, Object handler) {
    }
}
