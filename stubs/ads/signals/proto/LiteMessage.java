// Stand-in for a lite message runtime: default-instance registry, builders and parsing. Not a real runtime.
package ads.signals.proto;

import com.google.android.gms.internal.ads.zzgex;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage<M extends LiteMessage<M, B>, B> {
    private static final Map<Class<?>, Object> DEFAULTS = new ConcurrentHashMap<>();

    protected static <T extends LiteMessage<T, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    /**
     * Returns a new mutable instance of the message. The messages here have blank schema info
     * (no fields), so no bytes are read: the result is always an empty instance.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends LiteMessage<T, ?>> T parseMessage(T defaultInstance, zzgex bytes, ExtensionLookup registry) {
        return (T) defaultInstance.dynamicMethod(4, null, null);
    }

    public Object createBuilder() {
        return dynamicMethod(5, null, null);
    }

    /** 1 memoized is-initialized, 2 set memoized, 3 schema info, 4 new instance, 5 new builder, 6 default instance. */
    public abstract Object dynamicMethod(int i, Object obj, Object obj1);
}
