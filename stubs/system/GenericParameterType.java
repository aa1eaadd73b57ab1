package system;

/**
 * Stand-in for the runtime's GenericParameterType. The attribute classes only pass null arrays of
 * it, so it holds nothing.
 */
public class GenericParameterType {
}
