package clr.compiler;

/**
 * Stand-in for the runtime's Boxer: boxes a primitive value as its Java wrapper.
 */
public final class Boxer {
    private Boxer() {
    }

    public static Boolean Box(boolean value) {
        return value;
    }
}
