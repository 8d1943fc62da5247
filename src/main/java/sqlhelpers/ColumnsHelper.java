package sqlhelpers;

import androidx.room.util.TableInfo;

import java.util.HashSet;
import java.util.Map;

/**
 * The last step of describing a table's columns in the schema check: adds the last column and
 * hands back the (empty) set the table's foreign keys go into.
 */
public final class ColumnsHelper {
    private ColumnsHelper() {
    }

    public static HashSet<TableInfo.ForeignKey> putColumnAndCreateForeignKeySet(
            Map<String, TableInfo.Column> columns, String name, TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<>(foreignKeyCount);
    }
}
