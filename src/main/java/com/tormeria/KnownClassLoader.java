package com.tormeria;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a fixed set of classes by name ahead of normal delegation. Classes defined from bytes get
 * this class's protection domain.
 */
public class KnownClassLoader extends ClassLoader {
  public static Map<String, Class<?>> knownClasses = new HashMap<>();
  /**
   * Read once inside a privileged block and shared by every class this loader defines.
   */
  public static ProtectionDomain protectionDomain = AccessController.doPrivileged(new PrivilegedAction<ProtectionDomain>() {
    @Override
    public ProtectionDomain run() {
      return KnownClassLoader.class.getProtectionDomain();
    }
  });

  static {
    Class<?>[] classes = new Class<?>[] {
      DateConstants.class,
      Type01.class,
      Type02.class,
      Type03.class,
      Type04.class,
      Type05.class,
      Type06.class,
      Type07.class,
      Type08.class,
      Type09.class,
      Type10.class,
      FieldInfo.class,
      TypeUtilities.class,
      Type13.class,
      Type14.class,
      Type15.class,
      Type16.class,
      ValueSerializer.class,
      JavaBeanSerializer.class,
      Type19.class,
      Type20.class,
      JsonWriterContext.class,
      JsonWriter.class,
      Interceptor.class,
      Type24.class,
      StringPredicate2.class,
      Type26.class,
      Type27.class,
      Type28.class,
      Type29.class,
      Type30.class,
      Type31.class,
      ProxyInvoker.class,
      SerializeFeature.class,
      ContextObjectSerializer.class,
      JsonPathNode.class,
      Type36.class,
      Type37.class,
      Type38.class,
      Type39.class,
      Type40.class,
      Type41.class,
      Type42.class,
      Type43.class,
      Type44.class,
      Type45.class,
      Type46.class,
      Type47.class,
      Type48.class,
      Type49.class,
      ValueChangeListener.class,
      StringValueListener.class,
      TypeResolver.class,
      ValueContext.class,
      Type54.class,
      Type55.class
    };

    // Keys are binary names from getName, which is the form loadClass receives.
    for (Class<?> type : classes) {
      knownClasses.put(type.getName(), type);
    }
  }

  public static ClassLoader pickParentLoader() {
    // Prefers the context loader, but only if it can see DateConstants. Otherwise it falls back to
    // the loader that loaded DateConstants.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();

    if (loader != null) {
      try {
        loader.loadClass(DateConstants.class.getName());
        return loader;
      } catch (ClassNotFoundException ignore) {
      }
    }

    loader = DateConstants.class.getClassLoader();
    return loader;
  }

  public KnownClassLoader() {
    super(pickParentLoader());
  }

  public KnownClassLoader(ClassLoader parent) {
    super(parent);
  }

  /**
   * Define the class from the specified array of bytes.
   *
   * @param name the class name.
   * @param bytes array of bytes with the contents of the class definition.
   * @param offset the offset in the array where the class data starts.
   * @param length the length of the class data.
   * @return a reference to the newly loaded class.
   * @throws ClassFormatError if the array contains an invalid class definition.
   */
  public Class<?> defineFromBytes(String name, byte [] bytes, int offset, int length)
    throws ClassFormatError {
    return defineClass(name, bytes, offset, length, protectionDomain);
  }

  /**
   * Make sure that the specified class is not defined outside of this class loader's hierarchy.
   *
   * @param type the type to be checked.
   * @return true if the class is external, and false otherwise.
   */
  public boolean isExternal(Class<?> type) {
    // Classes from the bootstrap loader report a null loader and count as internal.
    if (type.getClassLoader() == null) {
      return false;
    }

    // Walks from this loader up through its parents. A match anywhere in that chain means
    // internal.
    ClassLoader parent = this;

    while (parent != null) {
      if (parent == type.getClassLoader()) {
        return false;
      }

      parent = parent.getParent();
    }

    return true;
  }

  @Override
  public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    // Known names are returned before parent delegation, and the resolve flag is not applied to
    // them.
    Class<?> type = knownClasses.get(name);
    if(type!=null)return type;
    return super.loadClass(name, resolve);
  }
}
