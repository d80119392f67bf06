// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: the start of a query.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static final class Select {
        private final String columns;

        Select(String columns) {
            this.columns = columns;
        }

        public <T> From<T> from(Class<T> table) {
            return new From<>(columns, table);
        }
    }
}
