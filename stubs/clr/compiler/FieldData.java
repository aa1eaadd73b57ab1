package clr.compiler;

/**
 * Stand-in for the runtime's description of a registered field: name and type's CLR name.
 */
public class FieldData {
    private final String name;
    private final String typeName;

    FieldData(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }

    public String get_Name() {
        return name;
    }

    public String get_TypeName() {
        return typeName;
    }
}
