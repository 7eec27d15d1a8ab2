// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblm: the base of its class-loader holders; ʗ is the
// holder in use.
package ms.bz.bd.c.Pgl;

public abstract class pblm {
    public static pblm ʗ;
}
