/*
 * Stand-in for xUtils 2.x (not served by any registry): builds a WHERE clause from
 * "column op value" terms joined by AND/OR in call order (so SQL's AND-before-OR applies). Values are
 * bound through '?'; a null value gives "IS NULL" for "=" and "op NULL" otherwise.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<Object> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().term("AND", column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return term("AND", column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return term("OR", column, op, value);
    }

    WhereBuilder term(String join, String column, String op, Object value) {
        join(join).append(column).append(' ');
        if (value == null) {
            sql.append("=".equals(op) ? "IS" : op).append(" NULL");
        } else {
            sql.append(op).append(" ?");
            args.add(value);
        }
        return this;
    }

    /** Adds another builder's clause in brackets. */
    WhereBuilder group(String join, WhereBuilder other) {
        join(join).append('(').append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }

    private StringBuilder join(String join) {
        return sql.length() == 0 ? sql : sql.append(' ').append(join).append(' ');
    }

    /** The clause text, with '?' for each value. */
    @Override
    public String toString() {
        return sql.toString();
    }

    /** The values for the clause's '?'s, in order. */
    public Object[] getBindArgs() {
        return args.toArray();
    }
}
