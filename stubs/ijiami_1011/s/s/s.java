// Stand-in for the ijiami string protector's ijiami_1011.s.s.s: d(...) returns hidden strings, which have no
// decoder here; it answers "".
package ijiami_1011.s.s;

public final class s {
    public static String d(byte[] data, String key) {
        return "";
    }
}
