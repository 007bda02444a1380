// Stand-in for LitePal's ClusterQuery (not served): where/order/limit, then find, findFirst,
// count or sum over the entity's table. Condition values are bound as parameters.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {

    private String[] mConditions;
    private String mOrderBy;
    private String mLimit;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    /**
     * Only a row limit can be set here. LitePal's ClusterQuery also has offset(int) to skip rows,
     * and this stub does not.
     */
    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, mLimit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = find(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return aggregate(modelClass, "COUNT(*)", Integer.class);
    }

    public <T> T sum(Class<?> modelClass, String column, Class<T> columnType) {
        return aggregate(modelClass, "SUM(" + column + ")", columnType);
    }

    private <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = DataSupport.db(modelClass).query(DataSupport.table(modelClass), null,
                DataSupport.selection(mConditions), DataSupport.args(mConditions), null, null, mOrderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(DataSupport.load(modelClass, cursor));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T> T aggregate(Class<?> modelClass, String expression, Class<T> type) {
        String sql = "SELECT " + expression + " FROM " + DataSupport.table(modelClass);
        String selection = DataSupport.selection(mConditions);
        if (selection != null) {
            sql += " WHERE " + selection;
        }
        try (Cursor cursor = DataSupport.db(modelClass).rawQuery(sql, DataSupport.args(mConditions))) {
            cursor.moveToFirst();
            if (type == Long.class || type == long.class) {
                return (T) Long.valueOf(cursor.getLong(0));
            } else if (type == Double.class || type == double.class) {
                return (T) Double.valueOf(cursor.getDouble(0));
            } else if (type == Float.class || type == float.class) {
                return (T) Float.valueOf(cursor.getFloat(0));
            }
            return (T) Integer.valueOf(cursor.getInt(0));
        }
    }
}
