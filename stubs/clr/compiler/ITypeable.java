package clr.compiler;

/**
 * Stand-in for the runtime's ITypeable: what the runtime hands to an (ITypeable) constructor when it
 * builds an object without running a CLR constructor. It carries nothing here.
 */
public interface ITypeable {
}
