// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a column whose
// values pass through the table's type converter (e.g. a Date into its Long).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object toDb(Object value) {
        return value == null ? null : getter.getTypeConverter(table).getDBValue(value);
    }

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }
}
