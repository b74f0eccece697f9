/*
 * Class loader that answers a fixed set of class names with classes already loaded and defines new
 * classes from byte arrays under its own protection domain. A static map, built once, maps each
 * listed class's name to the class. loadClass checks this map first and falls back to normal
 * parent delegation only for other names. The default constructor uses the thread context loader
 * as parent when that loader can see DateConstants, and otherwise the loader of DateConstants
 * itself. isExternal tells whether a class comes from outside this loader's parent chain.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONAware;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.JSONWriter;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONReaderScanner;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.SymbolTable;
import com.alibaba.fastjson.parser.deserializer.AutowiredObjectDeserializer;
import com.alibaba.fastjson.parser.deserializer.DefaultFieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.AfterFilter;
import com.alibaba.fastjson.serializer.BeanContext;
import com.alibaba.fastjson.serializer.BeforeFilter;
import com.alibaba.fastjson.serializer.ContextObjectSerializer;
import com.alibaba.fastjson.serializer.ContextValueFilter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.Labels;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializeBeanInfo;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilterable;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.IOUtils;
import com.alibaba.fastjson.util.IdentityHashMap;
import com.alibaba.fastjson.util.JavaBeanInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

public class KnownClassLoader extends ClassLoader {
  /**
   * Filled once by the static block and afterwards only read, by loadClass.
   */
  public static Map<String, Class<?>> knownClasses = new HashMap<>();
  /**
   * The protection domain of this class, read inside doPrivileged so that a security manager check
   * depends on this class's permissions and not on those of its callers; every class from
   * defineFromBytes gets it.
   */
  public static ProtectionDomain protectionDomain = AccessController.doPrivileged(new PrivilegedAction<ProtectionDomain>() {
    @Override
    public ProtectionDomain run() {
      return KnownClassLoader.class.getProtectionDomain();
    }
  });

  static {
    // Keys are Class.getName values, so loadClass only matches requests that use the same binary
    // names.
    Class<?>[] classes = new Class<?>[] {
      DateConstants.class,
      JSONObject.class,
      JSONArray.class,
      JSONPath.class,
      JSONAware.class,
      JSONException.class,
      JSONPathException.class,
      JSONReader.class,
      JSONStreamAware.class,
      JSONWriter.class,
      TypeReference.class,
      FieldInfo.class,
      TypeUtils.class,
      IOUtils.class,
      IdentityHashMap.class,
      ParameterizedTypeImpl.class,
      JavaBeanInfo.class,
      ObjectSerializer.class,
      JavaBeanSerializer.class,
      SerializeFilterable.class,
      SerializeBeanInfo.class,
      JSONSerializer.class,
      SerializeWriter.class,
      Interceptor.class,
      Labels.class,
      StringPredicate2.class,
      ContextValueFilter.class,
      AfterFilter.class,
      BeforeFilter.class,
      NameFilter.class,
      PropertyFilter.class,
      PropertyPreFilter.class,
      ProxyInvoker.class,
      SerializerFeature.class,
      ContextObjectSerializer.class,
      JsonPathNode.class,
      SerializeConfig.class,
      JavaBeanDeserializer.class,
      ParserConfig.class,
      DefaultJSONParser.class,
      JSONLexer.class,
      JSONLexerBase.class,
      ParseContext.class,
      JSONToken.class,
      SymbolTable.class,
      Feature.class,
      JSONScanner.class,
      JSONReaderScanner.class,
      AutowiredObjectDeserializer.class,
      ObjectDeserializer.class,
      ValueChangeListener.class,
      StringValueListener.class,
      TypeResolver.class,
      BeanContext.class,
      FieldDeserializer.class,
      DefaultFieldDeserializer.class
    };

    for (Class<?> type : classes) {
      knownClasses.put(type.getName(), type);
    }
  }

  /**
   * Prefers the thread context loader, but only if it can load DateConstants, which shows it sees
   * this package's classes; a null context loader or a ClassNotFoundException falls back to
   * DateConstants' own loader.
   */
  public static ClassLoader pickParentLoader() {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();

    if (loader != null) {
      try {
        // The loaded class is discarded; only whether this call throws matters.
        loader.loadClass(DateConstants.class.getName());
        return loader;
      } catch (ClassNotFoundException ignore) {
      }
    }

    loader = DateConstants.class.getClassLoader();
    return loader;
  }

  public KnownClassLoader() {
    // The parent is chosen once, at construction, so a later change of the thread context loader
    // does not affect this instance.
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
    // Every class defined here shares the static protection domain; defining the same name twice
    // in one loader makes defineClass throw LinkageError.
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

    ClassLoader parent = this;

    // Walks from this loader up through each parent, and a match anywhere means internal; e.g. a
    // class loaded by the parent returns false, while one from an unrelated sibling loader returns
    // true.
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
    // Listed names skip parent delegation and ignore the resolve flag; every other name follows
    // the standard ClassLoader.loadClass path.
    Class<?> type = knownClasses.get(name);
    if(type!=null)return type;
    return super.loadClass(name, resolve);
  }
}
