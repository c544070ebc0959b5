/*
 * Orders entities by one String field, ignoring case by uppercasing, in the direction the
 * adapter's ascending flag gives at each comparison.
 */
package app.adapter;

import java.lang.reflect.Field;
import java.util.Comparator;

import db.entity.Entity;

class FieldComparator implements Comparator<Entity> {
    final ItemAdapter itemAdapter;
    final Field field;

    FieldComparator(ItemAdapter adapter, Field field) {
        this.itemAdapter = adapter;
        this.field = field;
    }

    @Override
    public int compare(Entity item1, Entity item2) {
        String dato1 = "";
        String dato2 = "";
        try {
            dato1 = (String) field.get(item1);
            dato2 = (String) field.get(item2);
        } catch (IllegalAccessException e) {
            System.out.println("Microerror" + e.toString());
        }
        // Null or unreadable values count as empty, so they sort first when ascending. For
        // example, null, "b", "A" sorts to null, "A", "b".
        if (dato1 == null) dato1 = "";
        if (dato2 == null) dato2 = "";
        if (itemAdapter.ascending) {
            return dato1.toUpperCase().compareTo(dato2.toUpperCase());
        } else
            return dato2.toUpperCase().compareTo(dato1.toUpperCase());
    }
}
