// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: one SQLite database
// and its tables, created from each adapter's creation query when the database opens.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseDefinition {
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private DatabaseWrapper database;

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        modelAdapters.add(adapter);
        holder.modelAdapters.put(adapter.getModelClass(), adapter);
        holder.databaseDefinitions.add(this);
    }

    /**
     * Unlike DBFlow, whose open helper creates or migrates tables by getDatabaseVersion, this stub
     * runs each creation query on every open and never reads the version.
     */
    void open(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(getDatabaseName() + ".db", Context.MODE_PRIVATE, null);
        for (ModelAdapter<?> adapter : modelAdapters) {
            db.execSQL(adapter.getCreationQuery());
        }
        database = new DatabaseWrapper(db);
    }

    public DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return database;
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract int getDatabaseVersion();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();
}
