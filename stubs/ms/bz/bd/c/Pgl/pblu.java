// Stand-in for the Pangle security SDK's ms.bz.bd.c.Pgl.pblu (its native-library loader): the native library is
// not part of this build, so ʫ loads nothing.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class pblu {
    public pblu(pblw finder, pblr installer) {
    }

    public void ʫ(Context context, String library, String version) {
    }
}
