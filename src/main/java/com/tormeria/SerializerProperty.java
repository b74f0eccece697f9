/*
 * Describes how one bean field is written as JSON and performs that writing. The constructor
 * merges settings from a class-level JsonFieldAnnotation on the bean type and a FieldAnnotation on
 * the field into boolean flags and the features bitmask, and prebuilds the double-quoted name
 * prefix. writePrefix writes the field name; getPropertyValue and formatValue read the field's
 * value through fieldInfo. writeValue picks a ValueSerializer on its first call and caches it. It
 * then deals with nulls by type, enum naming, formatted values, unwrapping, class names and
 * oversized longs before handing off to the serializer.
 */
package com.tormeria;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class SerializerProperty implements Comparable<SerializerProperty> {
    public final FieldInfo fieldInfo;
    /**
     * From the class annotation only BrowserCompatible and WriteMapNullValue are added to this
     * mask, while the field annotation adds all of its features.
     */
    public int features;
    /**
     * Stays null unless the field annotation gives a non-blank format; a non-null value changes
     * both formatValue and writeValue.
     */
    public String dateFormat;
    public boolean enumUsingToString = false;
    public boolean enumUsingName = false;
    public boolean disableCircularRef = false;
    public ValueContext valueContext;
    public boolean browserCompatible;
    public boolean serializeUsingCustom = false;
    public boolean primitiveType = false;

    /**
     * Built once from fieldInfo.name; for a field named age it is "age": with double quotes.
     */
    public final String quotedNameColon;
    /**
     * True when any field-annotation feature's mask overlaps SerializeFeature.WRITE_NULL_FEATURES;
     * false when there is no field annotation.
     */
    public final boolean writeNonNullFlag;

    public SerializerProperty(Class<?> beanType, FieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
        this.valueContext = new ValueContext(beanType, fieldInfo);

        // Class-level settings are applied first; the field-level loop below can only turn these
        // flags on, never off, so a flag set on the class stays set.
        if (beanType != null) {
            JsonFieldAnnotation field = TypeUtilities.getAnnotation(beanType, JsonFieldAnnotation.class);
            if (field != null) {
                for (SerializeFeature feature : field.serialzeFeatures()) {
                    if (feature == SerializeFeature.WriteEnumUsingToString) {
                        enumUsingToString = true;
                    } else if (feature == SerializeFeature.WriteEnumUsingName) {
                        enumUsingName = true;
                    } else if (feature == SerializeFeature.DisableCircularReferenceDetect) {
                        disableCircularRef = true;
                    } else if (feature == SerializeFeature.BrowserCompatible) {
                        this.features |= SerializeFeature.BrowserCompatible.mask;
                        browserCompatible = true;
                    } else if (feature == SerializeFeature.WriteMapNullValue) {
                        this.features |= SerializeFeature.WriteMapNullValue.mask;
                    }
                }
            }
        }

        fieldInfo.u();
        this.quotedNameColon = "\"" + fieldInfo.name + "\":";

        FieldAnnotation field = fieldInfo.getAnnotation();
        boolean writeNonNullFlag = false;

        if (field != null) {
            for (SerializeFeature feature : field.serialzeFeatures()) {
                if ((feature.getMask() & SerializeFeature.WRITE_NULL_FEATURES) != 0) {
                    writeNonNullFlag = true;
                    break;
                }
            }

            this.dateFormat = field.format();
            // A blank format such as three spaces trims to length zero and is stored as null,
            // which turns formatting off.
            if (this.dateFormat.trim().length() == 0) {
                this.dateFormat = null;
            }

            for (SerializeFeature feature : field.serialzeFeatures()) {
                if (feature == SerializeFeature.WriteEnumUsingToString) {
                    this.enumUsingToString = true;
                } else if (feature == SerializeFeature.WriteEnumUsingName) {
                    enumUsingName = true;
                } else if (feature == SerializeFeature.DisableCircularReferenceDetect) {
                    disableCircularRef = true;
                } else if (feature == SerializeFeature.BrowserCompatible) {
                    browserCompatible = true;
                }
            }

            // Unlike the class-level loop, every field-annotation feature is OR'd into the mask,
            // not just two of them.
            this.features |= SerializeFeature.of(field.serialzeFeatures());
        }
        this.writeNonNullFlag = writeNonNullFlag;

        // When true, getPropertyValue replaces values that TypeUtilities.isInitialized rejects
        // with null.
        this.primitiveType = TypeUtilities.isLazyRelation(fieldInfo.b)
                || TypeUtilities.isLazyCollectionRelation(fieldInfo.b);
    }

    @Override
    public int compareTo(SerializerProperty serializerProperty) {
        // Ordering is delegated entirely to FieldInfo.compareTo.
        return this.fieldInfo.compareTo(serializerProperty.fieldInfo);
    }

    public Object formatValue(Object object) throws InvocationTargetException, IllegalAccessException {
        Object value = fieldInfo.get(object);
        if ((dateFormat != null) && (value != null)) {
            Class<?> fieldClass = fieldInfo.fieldClass;
            // Only fields declared exactly as java.util.Date or java.sql.Date are formatted; a
            // field declared as a subclass, or a null value, is returned unchanged.
            if ((fieldClass == Date.class) || (fieldClass == java.sql.Date.class)) {
                // SimpleDateFormat is not thread-safe, so a new instance per call keeps concurrent
                // calls from sharing one.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, DateConstants.defaultLocale);
                simpleDateFormat.setTimeZone(DateConstants.defaultTimeZone);
                value = simpleDateFormat.format(value);
            }
        }

        return value;
    }

    public Object getPropertyValue(Object object) throws InvocationTargetException, IllegalAccessException {
        Object fieldValue = fieldInfo.get(object);
        if (primitiveType) {
            if (!TypeUtilities.isInitialized(fieldValue)) {
                fieldValue = null;
            }
        }
        return fieldValue;
    }

    public void writePrefix(JsonWriterContext serializer) throws IOException {
        JsonWriter out = serializer.out;

        // For a field named age the prefix is "age": normally, 'age': when single quotes are
        // enabled, and age: when names are unquoted; the last two are built on first use and
        // cached in the fields below.
        if (out.quoteFieldNames) {
            if (SerializeFeature.isEnabled(out.features, fieldInfo.serialzeFeatures, SerializeFeature.UseSingleQuotes)) {
                if (singleQuoteName == null) {
                    singleQuoteName = "'" + fieldInfo.name + "':";
                }
                out.write(singleQuoteName);
            } else {
                out.write(quotedNameColon);
            }

        } else {
            if (plainName == null) {
                plainName = fieldInfo.name + ":";
            }
            out.write(plainName);
        }
    }

    public String singleQuoteName;
    public String plainName;

    /**
     * Takes the value already read from the bean; the serializer chosen on the first call is
     * reused, and is bypassed only when a later value's class differs and no custom serializer is
     * set.
     */
    public void writeValue(JsonWriterContext serializer, Object propertyValue) throws Exception {
        if (cachedSerializer == null) {
            // On the first call the cached type comes from this value: a null int field caches
            // Integer, a null reference field caches its declared class, and a non-null value
            // caches its runtime class.
            Class<?> runtimeValueClass = null;
            if (propertyValue == null) {
                Class<?> fieldClass = fieldInfo.fieldClass;
                if (fieldClass == Byte.TYPE) {
                    runtimeValueClass = Byte.class;
                } else if (fieldClass == Short.TYPE) {
                    runtimeValueClass = Short.class;
                } else if (fieldClass == Integer.TYPE) {
                    runtimeValueClass = Integer.class;
                } else if (fieldClass == Long.TYPE) {
                    runtimeValueClass = Long.class;
                } else if (fieldClass == Float.TYPE) {
                    runtimeValueClass = Float.class;
                } else if (fieldClass == Double.TYPE) {
                    runtimeValueClass = Double.class;
                } else if (fieldClass == Boolean.TYPE) {
                    runtimeValueClass = Boolean.class;
                } else {
                    runtimeValueClass = fieldClass;
                }
            } else {
                runtimeValueClass = propertyValue.getClass();
            }

            FieldAnnotation annotation = fieldInfo.getAnnotation();
            ValueSerializer fieldSerializer = null;

            if (annotation != null && annotation.serializeUsing() != Void.class) {
                // Class.newInstance needs an accessible no-argument constructor on the
                // serializeUsing class; serializeUsingCustom then keeps this serializer for every
                // later value.
                fieldSerializer = (ValueSerializer) annotation.serializeUsing().newInstance();
                serializeUsingCustom = true;
            } else {
                if (dateFormat != null) {
                    // With a format set, double and float values get a serializer built with that
                    // format string instead of the writer's default.
                    if (runtimeValueClass == Double.TYPE
                            || runtimeValueClass == Double.class) {
                        fieldSerializer = new DoubleValueSerializer(dateFormat);
                    } else if (runtimeValueClass == Float.TYPE
                            || runtimeValueClass == Float.class) {
                        fieldSerializer = new FloatValueSerializer(dateFormat);
                    }
                }

                if (fieldSerializer == null) {
                    fieldSerializer = serializer.getObjectWriter(runtimeValueClass);
                }
            }

            cachedSerializer = new SerializerCache(fieldSerializer, runtimeValueClass);
        }

        SerializerCache serializerCache = cachedSerializer;
        // Effective flags are the field's own features, plus DisableCircularReferenceDetect when
        // that flag is on, OR'd with this.features.
        final int initialFeatureFlags = this.disableCircularRef ? this.fieldInfo.serialzeFeatures | SerializeFeature.DisableCircularReferenceDetect.mask : this.fieldInfo.serialzeFeatures;

        final int newFeatureFlags = this.features | initialFeatureFlags;

        // Null handling uses the cached type, not the declared one: an Object field whose first
        // value was an Integer takes the Number branch for later nulls unless the first check
        // below already wrote null.
        if (propertyValue == null) {
            JsonWriter jsonWriter = serializer.out;
            final Class<?> valueType = serializerCache.valueType;
            if (fieldInfo.fieldClass == Object.class && jsonWriter.isEnabled(SerializeFeature.WRITE_NULL_FEATURES)) {
                jsonWriter.writeNull();
                return;
            }

            // Checks run in order number, string, boolean, then collection or array; the first
            // match returns, passing this property's features with that type's null-substitution
            // mask.
            if (Number.class.isAssignableFrom(valueType)) {
                jsonWriter.writeNullAs(this.features, SerializeFeature.WriteNullNumberAsZero.mask);
                return;
            }

            if (String.class == valueType) {
                jsonWriter.writeNullAs(this.features, SerializeFeature.WriteNullStringAsEmpty.mask);
                return;
            }

            if (Boolean.class == valueType) {
                jsonWriter.writeNullAs(this.features, SerializeFeature.WriteNullBooleanAsFalse.mask);
                return;
            }

            if (Collection.class.isAssignableFrom(valueType) || valueType.isArray()) {
                jsonWriter.writeNullAs(this.features, SerializeFeature.WriteNullListAsEmpty.mask);
                return;
            }
            ValueSerializer valueSerializer = serializerCache.valueSerializer;
            // A bean serializer is skipped for null when the writer has any null-writing feature;
            // otherwise the serializer receives null itself.
            if (jsonWriter.isEnabled(SerializeFeature.WRITE_NULL_FEATURES)
                    && valueSerializer instanceof JavaBeanSerializer) {
                jsonWriter.writeNull();
                return;
            }

            valueSerializer.write(serializer, null, fieldInfo.name, fieldInfo.fieldType, newFeatureFlags);
            return;
        }

        if (this.fieldInfo.isEnum) {
            // Name wins over toString when both flags are set, since it is checked first.
            if (this.enumUsingName) {
                serializer.out.writeString(((Enum<?>) propertyValue).name());
                return;
            } else if (this.enumUsingToString) {
                serializer.out.writeString(((Enum<?>) propertyValue).toString());
                return;
            }
        }

        Class<?> runtimeClass = propertyValue.getClass();
        // Example: the first value was an ArrayList, so that type is cached; a later LinkedList
        // differs and gets its writer from getObjectWriter, unless a custom serializer was set.
        ValueSerializer valueSerializer = runtimeClass != serializerCache.valueType && !this.serializeUsingCustom ? (ValueSerializer) serializer.getObjectWriter(runtimeClass) : serializerCache.valueSerializer;

        // A format on any serializer other than the double and float ones sends the value through
        // context-aware or format-based writing and skips every step below.
        if (this.dateFormat != null &&
                !(valueSerializer instanceof DoubleValueSerializer) && !(valueSerializer instanceof FloatValueSerializer)) {
            if (valueSerializer instanceof ContextObjectSerializer) {
                ContextObjectSerializer objectSerializer = (ContextObjectSerializer) valueSerializer;

                objectSerializer.writeWithContext(serializer, propertyValue, this.valueContext);
                return;
            } else {
                serializer.writeWithFormat(propertyValue, this.dateFormat);
            }

            return;
        }

        // Unwrapped fields go to bean or map serializers with a trailing true argument; other
        // serializer kinds continue below.
        if (this.fieldInfo.unwrapped) {
            if (valueSerializer instanceof JavaBeanSerializer) {
                JavaBeanSerializer javaBeanSerializer = (JavaBeanSerializer) valueSerializer;

                javaBeanSerializer.J(serializer, propertyValue, this.fieldInfo.name, this.fieldInfo.fieldType, newFeatureFlags, true);
                return;
            }

            if (valueSerializer instanceof MapValueSerializer) {
                MapValueSerializer mapValueSerializer = (MapValueSerializer) valueSerializer;

                mapValueSerializer.writeMap(serializer, propertyValue, this.fieldInfo.name, this.fieldInfo.fieldType, newFeatureFlags, true);
                return;
            }
        }

        // Only this property's features are tested for WriteClassName, and only a value whose
        // class differs from the declared field class, with a bean serializer, takes this path.
        if ((this.features & SerializeFeature.WriteClassName.mask) != 0 && runtimeClass != this.fieldInfo.fieldClass && (valueSerializer instanceof JavaBeanSerializer)) {
            ((JavaBeanSerializer) valueSerializer).J(serializer, propertyValue, this.fieldInfo.name, this.fieldInfo.fieldType, newFeatureFlags, false);
            return;
        }

        // Longs beyond 2^53 - 1 lose precision in JavaScript, so they are written as strings
        if (this.browserCompatible && (this.fieldInfo.fieldClass == Long.TYPE || this.fieldInfo.fieldClass == Long.class)) {
            long value = ((java.lang.Long) propertyValue).longValue();
            // Example: 9007199254740992, one above the limit, is written as the string
            // "9007199254740992", while 9007199254740991 falls through to the normal serializer;
            // the test uses the declared class, so a Long in an Object field is never converted.
            if (value > 9007199254740991L || value < -9007199254740991L) {
                serializer.getWriter().writeString(java.lang.Long.toString(value));
                return;
            }
        }

        valueSerializer.write(serializer, propertyValue, this.fieldInfo.name, this.fieldInfo.fieldType, newFeatureFlags);
    }

    /**
     * Null until the first writeValue and never reset, so the serializer and valueType chosen for
     * the first value stay for this property's lifetime.
     */
    public SerializerCache cachedSerializer;

    /**
     * Pairs a serializer with the class it was chosen for, so writeValue can tell when a later
     * value's class differs.
     */
    public static class SerializerCache {
        public final ValueSerializer valueSerializer;
        public final Class<?> valueType;

        public SerializerCache(ValueSerializer valueSerializer, Class<?> valueType) {
            this.valueSerializer = valueSerializer;
            this.valueType = valueType;
        }
    }
}
