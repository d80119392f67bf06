/*
 * Describes the MyDatabase database to DBFlow. Its constructor registers one model adapter per
 * table with the shared holder. The overrides report schema version 1, the database name, and that
 * foreign keys, consistency checks and backups are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.alralix.alralix.database.core.BaggageTable_Table;
import com.alralix.alralix.database.core.CalendarTable_Table;
import com.alralix.alralix.database.core.ClothesCategoryTable_Table;
import com.alralix.alralix.database.core.ClothesTable_Table;
import com.alralix.alralix.database.core.LookTable_Table;
import com.alralix.alralix.database.core.LooksCategoryTable_Table;
import com.alralix.alralix.database.core.MyDatabase;

public final class MyDatabaseMyDatabase_Database extends DatabaseDefinition {
    public MyDatabaseMyDatabase_Database(DatabaseHolder holder) {
        // Each adapter is registered with both this definition and the holder, so each table class
        // can be resolved to this database.
        addModelAdapter(new BaggageTable_Table(holder, this), holder);
        addModelAdapter(new CalendarTable_Table(holder, this), holder);
        addModelAdapter(new ClothesCategoryTable_Table(this), holder);
        addModelAdapter(new ClothesTable_Table(this), holder);
        addModelAdapter(new LookTable_Table(this), holder);
        addModelAdapter(new LooksCategoryTable_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return MyDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        return 1;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final String getDatabaseName() {
        return "MyDataBase";
    }
}
