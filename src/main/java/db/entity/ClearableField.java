/*
 * Marks a field with a type code; nullArrayList sets the field to null when the code equals
 * Entity.ARRAYLIST.
 */
package db.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ClearableField {
    int value() default 0;
}
