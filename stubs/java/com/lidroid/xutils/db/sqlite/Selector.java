/*
 * Stand-in for xUtils 2.x (not served by any registry): a query on one entity's table. where(..)
 * starts the clause (a WhereBuilder is taken without brackets), and(..)/or(..) extend it, a
 * WhereBuilder there in brackets; orderBy(col, true) sorts descending.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where = new WhereBuilder();
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        where.group("AND", whereBuilder);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        where.or(column, op, value);
        return this;
    }

    public Selector or(WhereBuilder whereBuilder) {
        where.group("OR", whereBuilder);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = column + (desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** "SELECT what FROM table [WHERE ..] [ORDER BY ..] [LIMIT .. OFFSET ..]". */
    public SqlInfo toSqlInfo(String table, String what) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM \"").append(table).append('"');
        if (where.sql.length() > 0) {
            sql.append(" WHERE ").append(where.sql);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return new SqlInfo(sql.toString(), where.getBindArgs());
    }
}
