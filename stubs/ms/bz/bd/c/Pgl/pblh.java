// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblh: a handler that ut registers; it holds nothing.
package ms.bz.bd.c.Pgl;

public final class pblh {
}
