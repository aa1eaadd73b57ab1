package clr.compiler;

import system.Type;

/**
 * Stand-in for the runtime's ITypeableImplementable: an object that answers its own CLR type.
 */
public interface ITypeableImplementable {
    Type _GetType() throws ClassNotFoundException;
}
