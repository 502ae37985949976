/*
 * Wraps Java elements as source elements that report ConstantsHolder.DEFAULT as their file. The
 * input is cast to JavaMember, so any other element kind throws ClassCastException. toString
 * appends the wrapped element after the class name written by ClassNameAppender.
 */
package app.core

import unnamed.ClassNameAppender

public object JavaSourceElementFactory : SourceElementFactory {

    public override fun createSourceElement(javaElement: JavaElement): JavaSourceElement {
        return JavaSourceElement(javaElement as JavaMember)
    }

    public class JavaSourceElement(override val javaElement: JavaMember) : SourceElement {

        public override val sourceFile: SourceFile
            get () = ConstantsHolder.DEFAULT

        public override fun toString (): String {
            val sb = StringBuilder ()
            ClassNameAppender.append (JavaSourceElement::class.java, sb, ": ")
            sb.append (this.javaElement)
            return sb.toString ()
        }
    }
}
