// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: runs
// SELECT ... FROM table [WHERE ...] and loads each row through the table's adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public final class From<T> {
    private final String columns;
    private final ModelAdapter<T> adapter;
    private Operator condition;

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.adapter = FlowManager.getInstanceAdapter(table);
    }

    public From<T> where(Operator condition) {
        this.condition = condition;
        return this;
    }

    public List<T> queryList() {
        return query(adapter.getDatabaseDefinition().getWritableDatabase(), "");
    }

    public T querySingle() {
        List<T> list = query(adapter.getDatabaseDefinition().getWritableDatabase(), " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = rawQuery(wrapper, " LIMIT 1")) {
            return cursor.moveToFirst() && (!columns.startsWith("COUNT") || cursor.getLong(0) > 0);
        }
    }

    private List<T> query(DatabaseWrapper wrapper, String limit) {
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = new FlowCursor(rawQuery(wrapper, limit))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    private Cursor rawQuery(DatabaseWrapper wrapper, String limit) {
        String sql = "SELECT " + columns + " FROM " + adapter.getTableName();
        String[] args = null;
        if (condition != null) {
            sql += " WHERE " + condition.query;
            // The condition's values go to SQLite as bound parameters here, while DBFlow writes
            // them into the SQL text itself.
            args = condition.args.toArray(new String[0]);
        }
        return wrapper.rawQuery(sql + limit, args);
    }
}
