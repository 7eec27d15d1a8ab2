// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pbld: a handler that ut registers; it holds nothing.
package ms.bz.bd.c.Pgl;

public final class pbld {
}
