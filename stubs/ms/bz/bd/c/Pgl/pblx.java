// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblx: holds the APK signing-block error (pblb) and pair
// (pgla) types that ut's signature reader uses.
package ms.bz.bd.c.Pgl;

public final class pblx {
    public static class pblb extends Exception {
        public pblb(String message) {
            super(message);
        }
    }

    public static final class pgla<A, B> {
        public final A first;
        public final B second;

        public pgla(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
