package system;

import clr.compiler.FieldData;
import clr.compiler.MethodData;
import clr.compiler.PropertyData;

/**
 * Stand-in for the runtime's Type: a CLR type as the runtime describes it. Each type is the
 * _INSTANCE of the nested __Attrib class of the Java class that implements it; clr.compiler.TypeInfo
 * answers the readers from what the __Attrib registers.
 */
public abstract class Type {

    /**
     * Maps a CLR name to its Java class (the leading "System" namespace is the package "system") and
     * answers that class's __Attrib._INSTANCE. An unknown name gives null, or with throwOnError a
     * TypeNotPresentException.
     */
    public static Type GetType(String name, boolean throwOnError) {
        String javaName = name.startsWith("System.") ? "system" + name.substring("System".length()) : name;
        try {
            return (Type) Class.forName(javaName + "$__Attrib").getField("_INSTANCE").get(null);
        } catch (ReflectiveOperationException e) {
            if (throwOnError)
                throw new TypeNotPresentException(name, e);
            return null;
        }
    }

    /**
     * True when type, or one of its base types, is this type.
     */
    public boolean IsAssignableFrom(Type type) {
        for (Type t = type; t != null; t = t.get_BaseType()) {
            if (t == this)
                return true;
        }
        return false;
    }

    public abstract String get_FullName();

    public abstract Type get_BaseType();

    public abstract Object[] GetCustomAttributes(Type attributeType, boolean inherit);

    public abstract boolean IsDefined(Type attributeType, boolean inherit);

    public abstract MethodData[] GetConstructors();

    public abstract PropertyData GetProperty(String name);

    public abstract FieldData GetField(String name);

    public abstract MethodData[] GetMethods();

    public abstract MethodData GetMethod(String name);
}
