// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: writes a model
// through its adapter's statements, an update when the row exists, else an insert.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    private ModelAdapter<T> adapter;

    public void setModelAdapter(ModelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public boolean save(T model) {
        DatabaseWrapper wrapper = adapter.getDatabaseDefinition().getWritableDatabase();
        if (adapter.exists(model, wrapper)) {
            DatabaseStatement statement = wrapper.compileStatement(adapter.getUpdateStatementQuery());
            adapter.bindToUpdateStatement(statement, model);
            // When the update changes no row this returns false, while DBFlow's saver then tries
            // an insert.
            return statement.executeUpdateDelete() > 0;
        }
        DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery());
        adapter.bindToInsertStatement(statement, model, 0);
        long id = statement.executeInsert();
        if (id > 0) {
            adapter.updateAutoIncrement(model, id);
        }
        return id > 0;
    }

    public boolean delete(T model) {
        DatabaseWrapper wrapper = adapter.getDatabaseDefinition().getWritableDatabase();
        DatabaseStatement statement = wrapper.compileStatement(adapter.getDeleteStatementQuery());
        adapter.bindToDeleteStatement(statement, model);
        // Unlike DBFlow's saver, this does not reset the model's auto-increment id to 0 after the
        // delete.
        return statement.executeUpdateDelete() > 0;
    }
}
