// Stand-in for a lite message runtime: a message's schema description. Not a real runtime.
package ads.signals.proto;

public final class MessageSchemaInfo {
    private final Object defaultInstance;
    private final String info;
    private final Object[] objects;

    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
