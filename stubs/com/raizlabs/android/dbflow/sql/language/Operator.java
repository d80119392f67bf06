// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: one condition of a
// WHERE clause, its values kept apart as bound parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class Operator {
    final StringBuilder query = new StringBuilder();
    final List<String> args = new ArrayList<>();

    Operator() {
    }

    public Operator(String column, String operation, Object value) {
        if (value == null) {
            query.append(column).append(" IS NULL");
        } else {
            // Values become "?" parameters here, while DBFlow writes them into the SQL text.
            query.append(column).append(operation).append('?');
            args.add(value.toString());
        }
    }

    /** The second half of {@code property.between(a).and(b)}. */
    public static final class Between {
        private final String column;
        private final Object first;
        private final ValueConverter converter;

        public Between(String column, Object first, ValueConverter converter) {
            this.column = column;
            this.first = first;
            this.converter = converter;
        }

        public Operator and(Object second) {
            Operator operator = new Operator();
            operator.query.append(column).append(" BETWEEN ? AND ?");
            operator.args.add(String.valueOf(converter.toDb(first)));
            operator.args.add(String.valueOf(converter.toDb(second)));
            return operator;
        }
    }

    public interface ValueConverter {
        Object toDb(Object value);
    }
}
