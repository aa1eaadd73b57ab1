/*
 * Base attribute for this family: it stores an optional comment string set at construction and
 * returns it through get_Comment. The nested __Attrib singleton describes the type to the
 * clr.compiler type system, with System.Attribute as its base, two constructors, the Comment
 * property, the comment field and get_Comment method data. _GetType returns that singleton only
 * for exact instances. writeObject writes default fields and then raises the end-of-serialization
 * event. Both share the lazily loaded Class in thisClass. Subclasses keep no state of their own
 * and depend on the String constructor and getter here.
 */
package system;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;

public class MonoTODOAttribute extends Attribute implements Cloneable, ITypeableImplementable {
    private static Class thisClass;
    /**
     * Assigned only in the constructors and never changed afterwards, since no setter exists.
     */
    private String comment;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Subclass instances never match here; each subclass overrides _GetType with its own
        // exact-class check.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoTODOAttribute")) : thisClass)
                == this.getClass() ? MonoTODOAttribute.__Attrib._INSTANCE : null;
    }

    public MonoTODOAttribute() {
        // The explicit null matches the field default, so get_Comment returns null for an instance
        // built this way.
        this.comment = null;
    }

    public MonoTODOAttribute(String str) {
        // Stores the reference as given, with no check or copy; a null argument is kept.
        this.comment = str;
    }

    public String get_Comment() {
        return this.comment;
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // The default fields must be written before FormatterServices receives the end event.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    (thisClass == null ?
                            (thisClass = Class.forName("system.MonoTODOAttribute")) :
                            thisClass));
        } catch (Throwable throwable) {
            // Failures of any kind, including ClassNotFoundException, are rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public MonoTODOAttribute(ITypeable iTypeable) {
        // Only Attribute receives the ITypeable; comment is left null.
        super(iTypeable);
    }

    /**
     * Generic erasure makes the cast a no-op, so checked throwables escape without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final MonoTODOAttribute.__Attrib _INSTANCE = new MonoTODOAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            // The single slot stays null unless type is assignable from AttributeUsageAttribute.
            // In that case it holds an AttributeUsageAttribute built with 32767 and AllowMultiple
            // true when definedOnly is false, or a boxed true when definedOnly is true.
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true)) : attributeUsageType)) {
                if (!definedOnly) {
                    AttributeUsageAttribute attributeUsageAttribute = new AttributeUsageAttribute(32767);
                    attributeUsageAttribute.set_AllowMultiple(true);
                    attributes[0] = attributeUsageAttribute;
                } else if (type != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        @Override
        public void createTypeData() {
            super.addTypeData("System.MonoTODOAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            // Unlike the subclasses, this descriptor names System.Attribute as the base.
            super.addBaseType("System.Attribute");
        }

        @Override
        public void createConstructorData() {
            // The first record has only the null slot and matches the no-argument constructor. The
            // second adds the String comment parameter and matches the String constructor.
            super.addConstructorData(".ctor", 6278, 0, null, null,
                    new ParameterInfo[] { null }, null);
            super.addConstructorData(".ctor", 6278, 0, null, null,
                    new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) }, null);
        }

        @Override
        public void createPropertyData() {
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        public void createFieldData() {
            // Describes the comment field as a System.String entry.
            super.addFieldData("comment", "comment", "System.String", 1, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // Case-sensitive match on the lowercase name; any other name returns null.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // Same shape as the subclasses' getter record, except that 2502 is passed where they
            // pass 2246.
            methods[0] = TypeInfo.CreateMethodData("get_Comment",
                    "get_Comment", 2502, 0, null, null, "",
                    new ParameterInfo[] {
                            super.createParameterInfo(null, "System.String", 0, 0, genericParameterTypes) },
                    genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            return new String[] { "get_Comment" };
        }
    }
}
