/*
 * Provides an attribute that holds an optional comment through MonoTODOAttribute and reports its
 * shape to the clr.compiler type system through the nested singleton __Attrib. The descriptor
 * records the type name, the assembly string, MonoTODOAttribute as base type, a constructor taking
 * a String comment, a Comment property and get_Comment method data. _GetType returns that
 * singleton only for exact instances of this class. writeObject writes default fields and then
 * signals FormatterServices. Both methods resolve this class through the shared static thisClass.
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

public class MonoInternalNoteAttribute extends MonoTODOAttribute implements Cloneable, ITypeableImplementable {
    /**
     * The cached Class is shared by _GetType and writeObject and is set on the first call to
     * either.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // The comparison uses the exact runtime class, so only direct instances of this class
        // receive __Attrib._INSTANCE.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoInternalNoteAttribute")) :
                thisClass) == this.getClass() ?
                MonoInternalNoteAttribute.__Attrib._INSTANCE :
                null;
    }

    public MonoInternalNoteAttribute(String str) {
        // The superclass stores str, and get_Comment returns it later.
        super(str);
    }

    public String get_Comment() {
        // Returns the inherited comment, or null when the object was built from an ITypeable.
        return super.get_Comment();
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // Field data is written before the event so the event sees a completed default write.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    (thisClass == null ?
                            (thisClass = Class.forName("system.MonoInternalNoteAttribute")) :
                            thisClass));
        } catch (Throwable throwable) {
            // Any exception from the stream or the class lookup propagates unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public MonoInternalNoteAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The checked-exception bypass relies on generic erasure: T is inferred as an unchecked type
     * at the call site, and the cast does nothing at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * The one descriptor object for this type, created when the class initializes.
         */
        public static final MonoInternalNoteAttribute.__Attrib _INSTANCE = new MonoInternalNoteAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true)) : attributeUsageType)) {
                // Without definedOnly, callers receive the usage attribute with AllowMultiple true;
                // with definedOnly, a boxed true.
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
            // The type record names typeCustomAttribs as the method that produces this type's
            // custom attributes.
            super.addTypeData("System.MonoInternalNoteAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            super.addBaseType("System.MonoTODOAttribute");
        }

        @Override
        public void createConstructorData() {
            // Besides the leading null slot, the only entry is the String comment parameter.
            super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) },
                    null);
        }

        @Override
        public void createPropertyData() {
            // The Comment property of type System.String is read-only through get_Comment.
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // The lookup is case-sensitive; any name other than "get_comment" gets null, and a
            // null name fails with NullPointerException.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // The one ParameterInfo has no name, type System.String, and a null generic parameter
            // array.
            methods[0] = TypeInfo.CreateMethodData("get_Comment",
                    "get_Comment", 2246, 0,
                    null, null, "",
                    new ParameterInfo[] { super.createParameterInfo(null,
                            "System.String",0, 0, genericParameterTypes) }, genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // Lists only the public getter, the same method createMethodData describes.
            return new String[] {"get_Comment"};
        }
    }
}
