// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblk: its entry point a(...) returns the SDK's hidden
// strings, which have no decoder here; it answers "".
package ms.bz.bd.c.Pgl;

public final class pblk {
    public static Object a(int id, int flags, long value, String text, byte[] data) {
        return "";
    }
}
