// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a column, unqualified, that builds conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty, Operator.ValueConverter {
    protected final Class<?> table;
    private final String column;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.column = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public Object toDb(Object value) {
        return value;
    }

    public Operator is(T value) {
        return new Operator(column, "=", toDb(value));
    }

    public Operator eq(T value) {
        return is(value);
    }

    public Operator.Between between(T value) {
        return new Operator.Between(column, value, this);
    }
}
