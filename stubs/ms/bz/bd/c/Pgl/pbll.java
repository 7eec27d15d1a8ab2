// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pbll: one of its class-loader holders; it holds nothing.
package ms.bz.bd.c.Pgl;

public final class pbll extends pblm {
}
