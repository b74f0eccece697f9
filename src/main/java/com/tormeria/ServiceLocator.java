/*
 * Static registry from type to instance; an unregistered key returns null. A Class stored as a
 * value is instantiated reflectively on first getInstance and cached in its place.
 */
package com.tormeria;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ServiceLocator {
	public static final Map<Class<?>, Object> registry = new HashMap<>();

	public static <T> T getInstance(Class<T> item) {
		Object instance = registry.get(item);
		// 注册的是类时，首次获取时创建实例并替换
		if (instance instanceof Class) {
			try {
				instance = ((Class<?>) instance).newInstance();
				registry.put(item, instance);
			} catch (Exception e) {
				// Construction failure surfaces as an Error carrying only the message.
				throw new Error(e.getLocalizedMessage());
			}
		}
		return (T) instance;
	}

	public static Map<Class<?>, Object> getRegistry() {
		return registry;
	}

	public static <T> void register(Class<T> item, T instance) {
		registry.put(item, instance);
	}
}
