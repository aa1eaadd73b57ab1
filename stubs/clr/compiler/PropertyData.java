package clr.compiler;

/**
 * Stand-in for the runtime's description of a registered property: name, type's CLR name and the
 * name of its getter.
 */
public class PropertyData {
    private final String name;
    private final String typeName;
    private final String getterName;

    PropertyData(String name, String typeName, String getterName) {
        this.name = name;
        this.typeName = typeName;
        this.getterName = getterName;
    }

    public String get_Name() {
        return name;
    }

    public String get_TypeName() {
        return typeName;
    }

    public String get_GetterName() {
        return getterName;
    }
}
