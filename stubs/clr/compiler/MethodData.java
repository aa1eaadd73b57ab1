package clr.compiler;

import java.util.Arrays;

import system.Reflection.ParameterInfo;

/**
 * Stand-in for the runtime's MethodData: a registered method or constructor. Slot 0 of its
 * parameters is the return parameter (null for a constructor); the slots after it are the
 * parameters.
 */
public class MethodData {
    private final String name;
    private final int attributes;
    private final ParameterInfo[] parameters;

    MethodData(String name, int attributes, ParameterInfo[] parameters) {
        this.name = name;
        this.attributes = attributes;
        this.parameters = parameters;
    }

    public String get_Name() {
        return name;
    }

    public int get_Attributes() {
        return attributes;
    }

    public ParameterInfo get_ReturnParameter() {
        return parameters[0];
    }

    public ParameterInfo[] GetParameters() {
        return Arrays.copyOfRange(parameters, 1, parameters.length);
    }
}
