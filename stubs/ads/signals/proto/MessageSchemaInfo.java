// Stand-in for a lite message runtime: a message's schema description. Not a real runtime.
package ads.signals.proto;

public final class MessageSchemaInfo {
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
