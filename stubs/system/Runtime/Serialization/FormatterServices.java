package system.Runtime.Serialization;

import java.io.ObjectOutputStream;

/**
 * Stand-in for the runtime's FormatterServices. The runtime raises the end-of-serialization event
 * for one class level here; no class in this project declares a handler for it, so the stand-in
 * only returns.
 */
public final class FormatterServices {
    private FormatterServices() {
    }

    public static void EndSerializationEvent(Object obj, ObjectOutputStream stream, Class<?> level) {
    }
}
