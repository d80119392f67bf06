// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

public class OperatorGroup extends Operator {
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator operator) {
        if (query.length() > 0) {
            query.append(" AND ");
        }
        query.append('(').append(operator.query).append(')');
        args.addAll(operator.args);
        return this;
    }
}
