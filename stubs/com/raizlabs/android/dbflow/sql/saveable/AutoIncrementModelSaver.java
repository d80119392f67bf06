// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: the saver of tables
// whose id SQLite assigns; the insert leaves the id out and ModelSaver writes the new one back.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
