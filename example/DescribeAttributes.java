/*
 * Builds one instance of each of the six attribute classes, all of them MonoTODOAttribute or its
 * subclasses, with the same comment. For each one it prints what the CLR Type answered by _GetType
 * reports: full name and base type, AttributeUsage, constructors, the Comment property, the
 * comment field, the method list and a lookup of one method by name. It then prints the comment
 * read back after Java serialization. signature formats a MethodData for the constructor and
 * method lines, and roundTrip writes an attribute to memory and reads back a new copy.
 */
import clr.compiler.FieldData;
import clr.compiler.MethodData;
import clr.compiler.PropertyData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import system.AttributeUsageAttribute;
import system.MonoDocumentationNoteAttribute;
import system.MonoExtensionAttribute;
import system.MonoInternalNoteAttribute;
import system.MonoLimitationAttribute;
import system.MonoNotSupportedAttribute;
import system.MonoTODOAttribute;
import system.Type;

/**
 * Plays the runtime's caller: creates each of the six attributes with the comment given and prints
 * what its type describes. Usage: DescribeAttributes "comment" [method name]
 */
public class DescribeAttributes {
    public static void main(String[] args) throws Exception {
        // With no argument, the comment passed to every constructor is null.
        String comment = args.length > 0 ? args[0] : null;
        // Method lookup matches the name exactly, so a name such as get_comment or Comment is
        // printed as no such method.
        String methodName = args.length > 1 ? args[1] : "get_Comment";
        // Passing true makes an unresolvable name throw TypeNotPresentException instead of
        // returning null.
        Type attributeType = Type.GetType("System.Attribute", true);
        for (MonoTODOAttribute attribute : List.of(new MonoTODOAttribute(comment),
                new MonoDocumentationNoteAttribute(comment), new MonoExtensionAttribute(comment),
                new MonoInternalNoteAttribute(comment), new MonoLimitationAttribute(comment),
                new MonoNotSupportedAttribute(comment))) {
            Type type = attribute._GetType();
            System.out.println(type.get_FullName() + " : " + type.get_BaseType().get_FullName());
            System.out.println("  comment: " + attribute.get_Comment());
            // Filtering by System.Attribute gives each of the six exactly one
            // AttributeUsageAttribute, which is what lets the cast below succeed.
            for (Object found : type.GetCustomAttributes(attributeType, false)) {
                AttributeUsageAttribute usage = (AttributeUsageAttribute) found;
                System.out.println("  AttributeUsage: ValidOn " + usage.get_ValidOn() + ", AllowMultiple "
                        + usage.get_AllowMultiple() + ", defined " + type.IsDefined(attributeType, false));
            }
            for (MethodData constructor : type.GetConstructors())
                System.out.println("  constructor: " + signature(constructor));
            PropertyData property = type.GetProperty("Comment");
            System.out.println("  property: " + property.get_TypeName() + " " + property.get_Name()
                    + " (getter " + property.get_GetterName() + ")");
            FieldData field = type.GetField("comment");
            // Only MonoTODOAttribute declares the comment field, so its subclasses get null here
            // and print none declared.
            System.out.println("  field: " + (field == null ? "none declared" : field.get_TypeName() + " " + field.get_Name()));
            for (MethodData method : type.GetMethods())
                System.out.println("  method: " + method.get_ReturnParameter().get_TypeName() + " " + signature(method));
            MethodData found = type.GetMethod(methodName);
            System.out.println("  " + methodName + ": " + (found == null ? "no such method"
                    : "found, returns " + found.get_ReturnParameter().get_TypeName()));
            System.out.println("  after serialization: " + roundTrip(attribute).get_Comment());
        }
    }

    /**
     * A method get_Comment with no parameters gives get_Comment(). Each parameter is written as
     * its CLR type name and then its name, joined by commas.
     */
    private static String signature(MethodData method) {
        return method.get_Name() + Arrays.stream(method.GetParameters())
                .map(parameter -> parameter.get_TypeName() + " " + parameter.get_Name())
                .collect(Collectors.joining(", ", "(", ")"));
    }

    private static MonoTODOAttribute roundTrip(MonoTODOAttribute attribute) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered block data into bytes before they are read back.
        // Reading earlier could find the object incomplete.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(attribute);
        }
        return (MonoTODOAttribute) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
