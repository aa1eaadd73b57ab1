/*
 * Implements an attribute whose optional comment lives in MonoTODOAttribute, and a nested __Attrib
 * singleton that describes the type to the clr.compiler type system. __Attrib registers the name,
 * assembly, base type, a String constructor, the Comment property and get_Comment method data, and
 * builds this type's custom-attribute array in typeCustomAttribs. _GetType returns the singleton
 * for exact instances. writeObject appends an end-of-serialization event to default serialization.
 * The Class object both methods need is resolved once into thisClass.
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

public class MonoNotSupportedAttribute extends MonoTODOAttribute implements Cloneable, ITypeableImplementable {
    /**
     * Set on the first _GetType or writeObject call and reused afterwards.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Yields __Attrib._INSTANCE only when this object's class is exactly this one, and null
        // otherwise.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoNotSupportedAttribute")) :
                thisClass) == this.getClass() ?
                MonoNotSupportedAttribute.__Attrib._INSTANCE : null;
    }

    public MonoNotSupportedAttribute(String str) {
        // Passes the comment up for storage; this class keeps no field of its own.
        super(str);
    }

    public String get_Comment() {
        // Returns the stored comment, or null when the object came from the ITypeable constructor.
        return super.get_Comment();
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // Writing fields before the event keeps the event last in the serialization sequence.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    thisClass == null ? (thisClass = Class.forName("system.MonoNotSupportedAttribute")) : thisClass);
        } catch (Throwable throwable) {
            // Rethrows any failure without wrapping, whether it came from the stream or the class
            // lookup.
            throw sneakyThrow(throwable);
        }
    }

    public MonoNotSupportedAttribute(ITypeable iTypeable) {
        // Attribute receives the ITypeable, and comment stays null.
        super(iTypeable);
    }

    /**
     * The unchecked cast to T lets checked exceptions pass through methods that do not declare
     * them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * The single descriptor object that _GetType hands out.
         */
        public static final MonoNotSupportedAttribute.__Attrib _INSTANCE = new MonoNotSupportedAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true)) : attributeUsageType)) {
                // With definedOnly false the slot carries an AttributeUsageAttribute with AllowMultiple
                // set; with definedOnly true, a boxed true.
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
            // Names typeCustomAttribs as the method that builds this type's custom attributes.
            super.addTypeData("System.MonoNotSupportedAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            super.addBaseType("System.MonoTODOAttribute");
        }

        @Override
        public void createConstructorData() {
            // Describes one constructor: a null first slot, then a String named comment.
            super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) },
                    null);
        }

        @Override
        public void createPropertyData() {
            // Comment has a getter, get_Comment, and no setter.
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // Only the exact string "get_comment" produces data, and a null name throws
            // NullPointerException.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // The single ParameterInfo is unnamed and of type System.String, with no generic
            // parameters.
            methods[0] = TypeInfo.CreateMethodData("get_Comment", "get_Comment", 2246, 0, null, null,
                    "", new ParameterInfo[] { super.createParameterInfo(null, "System.String",
                            0, 0, genericParameterTypes) }, genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // Matches the single public getter declared by the outer class.
            return new String[] {"get_Comment"};
        }
    }
}
