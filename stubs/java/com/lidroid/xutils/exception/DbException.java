/* Stand-in for xUtils 2.x (not served by any registry): checked exception for a failed DbUtils call. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
