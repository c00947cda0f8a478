package reflection;

/** The owner of a callable reference: a class or a file facade, known by its Java class. */
public interface Container extends kotlin.jvm.internal.ClassBasedDeclarationContainer {
}
