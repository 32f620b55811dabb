// Stand-in for an immutable byte string used by the message runtime stand-in. Not the real class.
package com.google.android.gms.internal.ads;

public final class zzgex {
    public zzgex(byte[] bytes) {
    }
}
