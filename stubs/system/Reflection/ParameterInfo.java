package system.Reflection;

/**
 * Stand-in for the runtime's ParameterInfo: holds what TypeInfo.createParameterInfo is given of a
 * parameter (or of a method's return value, at position 0) and answers its name, its type's CLR
 * name and its position.
 */
public class ParameterInfo {
    private final String name;
    private final String typeName;
    private final int position;

    public ParameterInfo(String name, String typeName, int position) {
        this.name = name;
        this.typeName = typeName;
        this.position = position;
    }

    public String get_Name() {
        return name;
    }

    public String get_TypeName() {
        return typeName;
    }

    public int get_Position() {
        return position;
    }
}
