/*
 * Holds an Entity type code that picks the JDBC setter in saveRecord and the getter in fetch.
 */
package db.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ColumnType {
    int value() default 0;
}
