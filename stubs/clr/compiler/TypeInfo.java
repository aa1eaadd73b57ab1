/*
 * Builds a type description lazily: the synchronized created() guard runs the registration
 * callbacks once per instance on the first reader call, and the add methods fill the name,
 * base-type name, constructor list and name-keyed property and field maps that those readers then
 * answer from. Method lookups bypass that cache and lower-case the name before asking
 * createMethodData, while GetMethod keeps only an exact-case match. Custom attributes come from
 * reflectively invoking the method whose name addTypeData kept, with GetCustomAttributes dropping
 * null slots and IsDefined testing for any non-null one.
 */
package clr.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Stand-in for the runtime's TypeInfo, the base of every __Attrib. On the first question it runs
 * the callbacks a type overrides (createTypeData, createConstructorData, createPropertyData,
 * createFieldData), once, keeps what they register and answers the Type readers from it. Methods
 * are asked of createMethodData and GetNonPrivateMethodsNames each time. Arguments the attribute
 * classes only pass as null or 0 are taken and not kept.
 */
public abstract class TypeInfo extends Type {
    private boolean created;
    private String fullName;
    private String customAttribsMethodName;
    private String baseTypeName;
    private final List<MethodData> constructors = new ArrayList<>();
    private final Map<String, PropertyData> properties = new LinkedHashMap<>();
    private final Map<String, FieldData> fields = new LinkedHashMap<>();

    public abstract void createTypeData();

    public void createConstructorData() {
    }

    public void createPropertyData() {
    }

    public void createFieldData() {
    }

    /**
     * The methods registered under a name, asked for in lower case; a type with none gives null.
     */
    protected MethodData[] createMethodData(String name) {
        return null;
    }

    protected String[] GetNonPrivateMethodsNames() {
        return new String[0];
    }

    private synchronized TypeInfo created() {
        if (!created) {
            created = true;
            createTypeData();
            createConstructorData();
            createPropertyData();
            createFieldData();
        }
        return this;
    }

    protected void addTypeData(String fullName, String assemblyName, int attributes,
            String customAttribsMethodName, String declaringTypeName, String genericTypeName) {
        this.fullName = fullName;
        this.customAttribsMethodName = customAttribsMethodName;
    }

    protected void addBaseType(String baseTypeName) {
        this.baseTypeName = baseTypeName;
    }

    protected void addConstructorData(String name, int attributes, int callingConvention,
            String declaringTypeName, String signature, ParameterInfo[] parameters,
            GenericParameterType[] genericParameterTypes) {
        constructors.add(CreateMethodData(name, name, attributes, callingConvention, declaringTypeName,
                signature, null, parameters, genericParameterTypes, 0, 0, 0));
    }

    protected void addPropertyData(String name, String typeName, int attributes, String getterName,
            String setterName, String declaringTypeName, String signature) {
        properties.put(name, new PropertyData(name, typeName, getterName));
    }

    protected void addFieldData(String name, String javaName, String typeName, int attributes,
            String declaringTypeName) {
        fields.put(name, new FieldData(name, typeName));
    }

    protected ParameterInfo createParameterInfo(String name, String typeName, int position, int attributes,
            GenericParameterType[] genericParameterTypes) {
        return new ParameterInfo(name, typeName, position);
    }

    public static MethodData CreateMethodData(String name, String javaName, int attributes,
            int callingConvention, String declaringTypeName, String genericMethodName, String signature,
            ParameterInfo[] parameters, GenericParameterType[] genericParameterTypes, int genericCount,
            int vtableSlot, int flags) {
        return new MethodData(name, attributes, parameters);
    }

    @Override
    public String get_FullName() {
        return created().fullName;
    }

    @Override
    public Type get_BaseType() {
        return created().baseTypeName == null ? null : Type.GetType(baseTypeName, false);
    }

    /**
     * Calls the method named to addTypeData with (attributeType, definedOnly): a slot per attribute,
     * null where attributeType does not match. A type that named no such method has none.
     */
    private Object[] customAttribs(Type attributeType, boolean definedOnly) {
        if (created().customAttribsMethodName == null)
            return new Object[0];
        try {
            return (Object[]) getClass().getMethod(customAttribsMethodName, Type.class, boolean.class)
                    .invoke(this, attributeType, definedOnly);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object[] GetCustomAttributes(Type attributeType, boolean inherit) {
        return Arrays.stream(customAttribs(attributeType, false)).filter(Objects::nonNull).toArray();
    }

    @Override
    public boolean IsDefined(Type attributeType, boolean inherit) {
        return Arrays.stream(customAttribs(attributeType, true)).anyMatch(Objects::nonNull);
    }

    @Override
    public MethodData[] GetConstructors() {
        return created().constructors.toArray(new MethodData[0]);
    }

    @Override
    public PropertyData GetProperty(String name) {
        return created().properties.get(name);
    }

    @Override
    public FieldData GetField(String name) {
        return created().fields.get(name);
    }

    private MethodData[] methodsNamed(String name) {
        MethodData[] methods = createMethodData(name.toLowerCase(Locale.ROOT));
        return methods == null ? new MethodData[0] : methods;
    }

    @Override
    public MethodData[] GetMethods() {
        return Arrays.stream(GetNonPrivateMethodsNames()).flatMap(name -> Arrays.stream(methodsNamed(name)))
                .toArray(MethodData[]::new);
    }

    @Override
    public MethodData GetMethod(String name) {
        return Arrays.stream(methodsNamed(name)).filter(method -> method.get_Name().equals(name))
                .findFirst().orElse(null);
    }
}
